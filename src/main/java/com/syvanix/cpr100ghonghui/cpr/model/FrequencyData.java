/*
 * A mutable holder: a new instance reads value 0, time 0, errorCmd "00" and isInterrupt false
 * until the setters change them.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

/**
 * Base of the compression rate and inflation frequency data.
 */
public abstract class FrequencyData {
    protected int value;
    protected int time;
    /**
     * "00" when there is no error; CPRDataConfig writes the error code.
     */
    protected String errorCmd = "00";
    /**
     * The accessor pair is isInterrupt and setInterrupt, so Kotlin and bean tools see a property
     * named interrupt.
     */
    protected boolean isInterrupt;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getErrorCmd() {
        return errorCmd;
    }

    public void setErrorCmd(String errorCmd) {
        this.errorCmd = errorCmd;
    }

    public boolean isInterrupt() {
        return isInterrupt;
    }

    public void setInterrupt(boolean interrupt) {
        isInterrupt = interrupt;
    }
}
