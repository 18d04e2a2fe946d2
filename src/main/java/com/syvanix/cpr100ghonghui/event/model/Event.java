/*
 * Records one operation event with the time it happened. The constructor copies the event's
 * resource id into eventTextId, so operationEvent must not be null. That id stays as it was even
 * after setOperationEvent swaps the event.
 */
package com.syvanix.cpr100ghonghui.event.model;

/**
 * Event model 类
 */
public class Event {

    //动作发生的时间
    private int time;
    //发生的动作
    private OperationEvent operationEvent;
    //动作id
    private int eventTextId;

    public Event(int time, OperationEvent operationEvent) {
        this.time = time;
        this.operationEvent = operationEvent;
        this.eventTextId=operationEvent.getId();
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public OperationEvent getOperationEvent() {
        return operationEvent;
    }

    public void setOperationEvent(OperationEvent operationEvent) {
        this.operationEvent = operationEvent;
    }

    public int getEventTextId() {
        return eventTextId;
    }
}
