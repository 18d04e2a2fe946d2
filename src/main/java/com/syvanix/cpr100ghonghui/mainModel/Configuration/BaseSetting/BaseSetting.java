/*
 * Holds one flag, isUsed, which is false until setUsed changes it; subclasses may also read the
 * protected field directly.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting;

/**
 * Base of the rescue settings: whether the setting takes part in the verdict.
 */
public class BaseSetting {
    protected boolean isUsed;

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }
}
