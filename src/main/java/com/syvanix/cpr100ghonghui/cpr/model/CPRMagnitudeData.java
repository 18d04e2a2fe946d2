/*
 * Abstract base for one press or inflation measurement, holding duration, a correctness flag that
 * starts true, the magnitude and error codes, and a time code. CPRDataConfig fills magCmd,
 * errorCmd and the flag, and each subclass then turns the record into a string array through
 * toTcpCommand.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

/**
 * 按压/吹气数据
 * 按压：
 * 强度： 单位N
 * 时间： 按压时间长度
 * 中心位置：是否在按压区域的中心
 * <p/>
 * 吹气：
 * 吹气量： 单位：ml
 * 吹气时间：单位：ms
 */
public abstract class CPRMagnitudeData extends CPRData {
    protected int time;//持续时间
    protected boolean isRight = true;//强度和位置是是否正确 true=正确 false=错误
    private String errorCmd;//错误指令
    protected String cmdTime;//时间
    protected String magCmd;//强度指令

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean isRight) {
        this.isRight = isRight;
    }

    public String getErrorCmd() {
        return errorCmd;
    }

    public void setErrorCmd(String errorCmd) {
        this.errorCmd = errorCmd;
    }

    public String getCmdTime() {
        return cmdTime;
    }

    public void setCmdTime(String cmdTime) {
        this.cmdTime = cmdTime;
    }

    public String getMagCmd() {
        return magCmd;
    }

    public void setMagCmd(String magCmd) {
        this.magCmd = magCmd;
    }

    /**
     * The two subclasses split cmdTime into two-character halves, so it must hold at least four
     * characters.
     */
    public abstract String[] toTcpCommand();
}
