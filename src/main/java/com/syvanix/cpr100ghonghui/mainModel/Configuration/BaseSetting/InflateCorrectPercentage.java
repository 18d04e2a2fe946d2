/*
 * Holds the inflation target ratio as an int next to the used flag inherited from BaseSetting;
 * RescueConfig sets both together.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

/**
 * 送气时间达到目标送气时间的比例，指标为95%
 * */
public class InflateCorrectPercentage extends BaseSetting{
    //具体设置的百分比
    private int infalteCorrectPercentage;

    public int getInfalteCorrectPercentage() {
        return infalteCorrectPercentage;
    }

    public void setInfalteCorrectPercentage(int infalteCorrectPercentage) {
        this.infalteCorrectPercentage = infalteCorrectPercentage;
    }
}
