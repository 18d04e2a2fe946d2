/*
 * Stores the required share of each run spent compressing, as an int; RescueConfig writes it along
 * with the inherited used flag.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

/**
 * 按压时间应占单次ROSC时间的比例（75~80%）：（0<A≤1）
 * */
public class PressTimePercentage extends BaseSetting{
    //具体设置的百分比
    private int pressTimePercentage;

    public int getPressTimePercentage() {
        return pressTimePercentage;
    }

    public void setPressTimePercentage(int pressTimePercentage) {
        this.pressTimePercentage = pressTimePercentage;
    }
}
