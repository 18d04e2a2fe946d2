/*
 * Callback through which both command helpers report an event for the manikin at posCode.
 */
package com.syvanix.cpr100ghonghui.event.helper;

import com.syvanix.cpr100ghonghui.event.model.OperationEvent;

public interface IEventTransform {

    void triggerEvent(String posCode, OperationEvent event);
}
