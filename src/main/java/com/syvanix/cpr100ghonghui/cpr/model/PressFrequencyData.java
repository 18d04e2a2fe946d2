/*
 * Press rate record whose correctness flag starts true and has only a getter here.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

public class PressFrequencyData extends FrequencyData {
    protected boolean isRight = true;//强度和位置是是否正确 true=正确 false=错误
    public boolean isRight() {
        return isRight;
    }
}
