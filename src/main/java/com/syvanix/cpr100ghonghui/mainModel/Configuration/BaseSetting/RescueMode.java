/*
 * Two flags encode the rescue mode, which RescueConfig maps to codes: training is checked first
 * (0), then exam (2), otherwise statistics (1).
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

public class RescueMode extends BaseSetting {
    public RescueMode(){
        isUsed = true; //默认为使用
        isTrining = true; //默认为训练模式
    }
    private boolean isTrining;
    /**
     * isExam starts false, so a fresh instance reads as training.
     */
    private boolean isExam;

    public boolean isTrining() {
        return isTrining;
    }

    public void setTrining(boolean training) {
        isTrining = training;
    }

    public boolean isExam() {
        return isExam;
    }

    public void setExam(boolean exam) {
        isExam = exam;
    }
}
