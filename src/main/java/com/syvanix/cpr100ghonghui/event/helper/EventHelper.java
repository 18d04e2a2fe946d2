/*
 * Turns one parsed command code from a manikin into an operation event, using the same cmds[2]
 * lookup as AEDHelper but for positioning and check actions. The event goes with posCode to the
 * IEventTransform given at construction. Unlike in AEDHelper, exceptions from triggerEvent are not
 * caught and reach the caller.
 */
package com.syvanix.cpr100ghonghui.event.helper;

import com.syvanix.cpr100ghonghui.event.model.OperationEvent;

/**
 * Event 创建帮助类
 */
public class EventHelper {

    private IEventTransform iEventTransform;

    public EventHelper(IEventTransform iEventTransform) {
        this.iEventTransform = iEventTransform;
    }

    public void translateCmd(String posCode,String[] cmds) {
        // Codes match as exact strings, so cmds needs at least three elements. A code not listed
        // here, such as 30, triggers nothing.
        switch (cmds[2]) {
            case "10":
                // 模型平放
                iEventTransform.triggerEvent(posCode, OperationEvent.FLAT_LAY);
                break;
            case "11":
                // 抬头
                iEventTransform.triggerEvent(posCode, OperationEvent.UP_HEAD);
                break;
            case "20":
                iEventTransform.triggerEvent(posCode, OperationEvent.PULSE_CHECK_REMOVE);
                break;
            case "21":
                iEventTransform.triggerEvent(posCode, OperationEvent.PULSE_CHECK_ON);
                break;
            case "31":
                iEventTransform.triggerEvent(posCode, OperationEvent.CONSCIOUS_CHECK);
                break;
            case "41":
                iEventTransform.triggerEvent(posCode, OperationEvent.CALL_120);
                break;
            case "51":
                iEventTransform.triggerEvent(posCode, OperationEvent.DETECHING_BREATH);
                break;
            case "61":
                iEventTransform.triggerEvent(posCode, OperationEvent.REMOVE_MATTER);
                break;
        }
    }
}
