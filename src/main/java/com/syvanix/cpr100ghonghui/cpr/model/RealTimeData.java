/*
 * Real-time card record with a duration, a press or inflation type, and an interruption duration
 * that starts as "" rather than null.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

/**
 * 实时按压吹气卡数据
 */
public class RealTimeData extends CPRData {
    /**
     * 时间 单位：10毫秒(通常是400)
     */
    private int time;
    /**
     * 类型 按压 或者 人工呼吸
     */
    private CPRDataType type;
    /**
     * 中断时长
     */
    private String interruptTime = "";

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Uses this class's private type field, which shadows the inherited one, so CPRData code
     * reading its own field does not see values set here.
     */
    @Override
    public CPRDataType getType() {
        return type;
    }

    @Override
    public void setType(CPRDataType type) {
        this.type = type;
    }

    public String getInterruptTime() {
        return interruptTime;
    }

    public void setInterruptTime(String interruptTime) {
        this.interruptTime = interruptTime;
    }
}
