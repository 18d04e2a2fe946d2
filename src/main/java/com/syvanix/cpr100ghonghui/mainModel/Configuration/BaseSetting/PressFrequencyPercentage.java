/*
 * Stores the required share of compressions whose rate is in range, as an int; RescueConfig sets
 * it along with the inherited used flag.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

/**
 * 按压频率在（103~120）/分内的比例
 * */
public class PressFrequencyPercentage extends BaseSetting{
    //具体设置的百分比
    private int pressFrequencyPercentage;

    public int getPressFrequencyPercentage() {
        return pressFrequencyPercentage;
    }

    public void setPressFrequencyPercentage(int pressFrequencyPercentage) {
        this.pressFrequencyPercentage = pressFrequencyPercentage;
    }
}
