/*
 * Interruption limit held as an int with no unit given; RescueConfig writes it together with the
 * inherited used flag.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

/**
 * 中断时间限制
 * */
public class InterruptTime extends BaseSetting{
    //具体设置的中断时间
    private int InterrputTime;

    public int getInterrputTime() {
        return InterrputTime;
    }

    public void setInterrputTime(int interrputTime) {
        InterrputTime = interrputTime;
    }
}
