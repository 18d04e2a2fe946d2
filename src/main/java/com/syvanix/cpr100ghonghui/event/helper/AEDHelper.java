/*
 * Turns one parsed AED command from a manikin into an operation event. The code in cmds[2] picks
 * one of four events, which goes with posCode to the IEventTransform given at construction. Any
 * exception the receiver throws is caught here and goes no further.
 */
package com.syvanix.cpr100ghonghui.event.helper;

import com.syvanix.cpr100ghonghui.event.model.OperationEvent;

/**
 * Aed 事件帮助类
 */
public class AEDHelper {

    private IEventTransform eventTransform;

    public AEDHelper(IEventTransform eventTransform){
        this.eventTransform=eventTransform;
    }

    public void translateCmd(String posCode,String[] cmds){
        // cmds needs at least three elements. A code other than 80, 81, 71 or C1 matches no case,
        // and nothing is triggered.
        switch (cmds[2]){
            case "80":
                try{
                    eventTransform.triggerEvent(posCode,OperationEvent.AED_COMPLETE);
                }catch (Exception e){

                }

                break;
            case "81":
                try{
                    eventTransform.triggerEvent(posCode,OperationEvent.AED_START);
                }catch (Exception e){

                }
                break;
            case "71":
                try{
                    eventTransform.triggerEvent(posCode,OperationEvent.DEFIBRILLATION);
                }catch (Exception e){

                }
                break;
            case "C1":
                try{
                    eventTransform.triggerEvent(posCode,OperationEvent.AED_READY);
                }catch (Exception e){

                }
                break;
        }
    }

}
