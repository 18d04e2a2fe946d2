/*
 * A mutable holder: value starts at 0 and type and cmdValue start at null until their setters run,
 * and the getters return the fields as stored.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

/**
 * Base of the compression/inflation data: value, its type, and the raw command text it came from.
 */
public abstract class CPRData {
    protected int value;
    protected CPRDataType type;
    protected String cmdValue;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public CPRDataType getType() {
        return type;
    }

    public void setType(CPRDataType type) {
        this.type = type;
    }

    public String getCmdValue() {
        return cmdValue;
    }

    public void setCmdValue(String cmdValue) {
        this.cmdValue = cmdValue;
    }
}
