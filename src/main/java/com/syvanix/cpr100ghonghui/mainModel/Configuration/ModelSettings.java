/*
 * Plain holder for per-session model options: the CPR auto/manual switch, the defibrillator mode
 * and its attempt count, a beep switch, beats per minute and a volume. None of them has a range
 * check.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration;

public class ModelSettings {
    /**
     * 自动和手动由这个决定
     */
    private boolean isCPR;

    /**
     * DefiType有三种，具体参看enum DefiType
     * */
    private DefiType defiType;

    /**
     * 在defiType为ignore时候，本次测试不使用DEFI设备，相应的defiCount为0
     * 1,2,3次是测试设备要几次才能进入js
     * */
    private int defiCount;

    /**
     * 是否开启Beep，即是否让MODEL蜂鸣。
     * */
    private boolean isVoiceOpen;

    /**
     * 每分钟几次
     */
    private int beatCount;

    /**
     * Volume level as an int; no unit or range is enforced here.
     */
    private int voiceVol;

    public boolean isCPR() {
        return isCPR;
    }

    public void setCPR(boolean CPR) {
        isCPR = CPR;
    }

    public DefiType getDefiType() {
        return defiType;
    }

    /**
     * defiType stays null until this is called. Setting IGNORE does not reset defiCount, because
     * the two fields are stored independently.
     */
    public void setDefiType(DefiType defiType) {
        this.defiType = defiType;
    }

    public int getDefiCount() {
        return defiCount;
    }

    public void setDefiCount(int defiCount) {
        this.defiCount = defiCount;
    }

    public boolean isVoiceOpen() {
        return isVoiceOpen;
    }

    public void setVoiceOpen(boolean voiceOpen) {
        isVoiceOpen = voiceOpen;
    }

    public int getBeatCount() {
        return beatCount;
    }

    public void setBeatCount(int beatCount) {
        this.beatCount = beatCount;
    }

    public int getVoiceVol() {
        return voiceVol;
    }

    public void setVoiceVol(int voiceVol) {
        this.voiceVol = voiceVol;
    }
}
