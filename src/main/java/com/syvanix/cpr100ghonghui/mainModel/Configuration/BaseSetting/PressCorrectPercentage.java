/*
 * Stores the required share of compressions within the valid depth range as an int, with a used
 * flag inherited from BaseSetting.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

/**
 * 按压达到有效率，默认有效范围为4~6.50cm的比率，指标为95.00%
 * */
public class PressCorrectPercentage extends BaseSetting{
    //具体设置的百分比
    private int pressCorrectPercentage;

    public int getPressCorrectPercentage() {
        return pressCorrectPercentage;
    }

    public void setPressCorrectPercentage(int pressCorrectPercentage) {
        this.pressCorrectPercentage = pressCorrectPercentage;
    }
}
