/*
 * Groups the rescue scoring settings, one BaseSetting subclass object each, all created in the
 * constructor so no getter returns null. Each two-argument setter writes a value and its used flag
 * into the existing object instead of replacing it. A reference obtained from a getter therefore
 * sees later changes. The rescue mode is exposed as an int code, translated to and from the two
 * flags held in RescueMode.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration;

import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.InflateCorrectPercentage;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.InterruptTime;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.OperationTime;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.PressCorrectPercentage;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.PressFrequencyPercentage;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.PressTimePercentage;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.RescueMode;

public class RescueConfig {
    //单次操作总时间时间设定
    private OperationTime operationTime;
    //中断时间限制设定
    private InterruptTime interruptTime;
    //按压时间占比设定
    private PressTimePercentage pressTimePercentage;
    //按压有效率设定
    private PressCorrectPercentage pressCorrectPercentage;
    //吹气有效率设定
    private InflateCorrectPercentage inflateCorrectPercentage;
    //按压频率达标率(103~120)设定
    private PressFrequencyPercentage pressFrequencyPercentage;
    //救援模式设定
    private RescueMode rescueMode;

    /**
     * Every settings object is built here and the private fields are never reassigned, so each
     * getter returns the same instance for this config's whole life.
     */
    public RescueConfig(){
        operationTime = new OperationTime();
        interruptTime = new InterruptTime();
        pressTimePercentage = new PressTimePercentage();
        pressCorrectPercentage = new PressCorrectPercentage();
        inflateCorrectPercentage = new InflateCorrectPercentage();
        pressFrequencyPercentage = new PressFrequencyPercentage();
        rescueMode = new RescueMode();
    }

    /**
     * Returns the held instance itself, so a caller that changes it through this reference changes
     * this config too.
     */
    public OperationTime getOperationTime() {
        return operationTime;
    }

    /**
     * Writes the value first and then the flag; e.g. setOperationTime(120, true) leaves a
     * 120-second limit marked used. With isUsed false the value is still stored, but the setting
     * is marked unused.
     */
    public void setOperationTime(int operationTime, boolean isUsed) {
        this.operationTime.setOperationTime(operationTime);
        this.operationTime.setUsed(isUsed);
    }

    public InterruptTime getInterruptTime() {
        return interruptTime;
    }

    public void setInterruptTime(int interruptTime, boolean isUsed) {
        this.interruptTime.setInterrputTime(interruptTime);
        this.interruptTime.setUsed(isUsed);
    }

    public PressTimePercentage getPressTimePercentage() {
        return pressTimePercentage;
    }

    public void setPressTimePercentage(int pressTimePercentage, boolean isUsed) {
        this.pressTimePercentage.setPressTimePercentage(pressTimePercentage);
        this.pressTimePercentage.setUsed(isUsed);
    }

    public PressCorrectPercentage getPressCorrectPercentage() {
        return pressCorrectPercentage;
    }

    public void setPressCorrectPercentage(int pressCorrectPercentage, boolean isUsed) {
        this.pressCorrectPercentage.setPressCorrectPercentage(pressCorrectPercentage);
        this.pressCorrectPercentage.setUsed(isUsed);
    }

    public InflateCorrectPercentage getInflateCorrectPercentage() {
        return inflateCorrectPercentage;
    }

    public void setInflateCorrectPercentage(int inflateCorrectPercentage, boolean isUsed) {
        this.inflateCorrectPercentage.setInfalteCorrectPercentage(inflateCorrectPercentage);
        this.inflateCorrectPercentage.setUsed(isUsed);
    }

    public PressFrequencyPercentage getPressFrequencyPercentage() {
        return pressFrequencyPercentage;
    }

    public void setPressFrequencyPercentage(int pressFrequencyPercentage, boolean isUsed) {
        this.pressFrequencyPercentage.setPressFrequencyPercentage(pressFrequencyPercentage);
        this.pressFrequencyPercentage.setUsed(isUsed);
    }

    /**
     * Training is checked before exam, so the code is 0 if both flags are true and 1 if both are
     * false. E.g. after setRescueMode(2), training is false and exam is true, which gives 2.
     */
    public int getRescueMode() {
        if(rescueMode.isTrining()){
            //0为训练模式
            return 0;
        }else if(rescueMode.isExam()){
            //2为考试模式
            return 2;
        }
        //1为统计模式
        return 1;
    }

    /**
     * Each case sets both flags so the getter reads back the code just given. Codes other than 0,
     * 1 and 2 match no case and leave the flags unchanged, so getRescueMode keeps returning the
     * previous code.
     */
    public void setRescueMode(int rescueMode) {
        switch (rescueMode){
            //0为训练模式
            case 0:
                this.rescueMode.setTrining(true);
                this.rescueMode.setExam(false);
                break;
            //1为统计模式
            case 1:
                this.rescueMode.setTrining(false);
                this.rescueMode.setExam(false);
                break;
            //2为考试模式
            case 2:
                this.rescueMode.setTrining(false);
                this.rescueMode.setExam(true);
                break;
        }
    }
}
