/*
 * Holds the per-run time limit in seconds; RescueConfig.setOperationTime writes it and the
 * inherited used flag in one call.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

/**
 * 这里是单次ROSC限定的时间
 * */
public class OperationTime extends BaseSetting{
    /*使用的程度与时间，单位是秒，比如100就是100秒*/
    private int operationTime;

    public int getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(int operationTime) {
        this.operationTime = operationTime;
    }
}
