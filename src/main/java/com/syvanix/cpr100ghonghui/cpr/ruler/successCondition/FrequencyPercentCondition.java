/*
 * Success condition that reports itself unused, so judge skips its test and moves on.
 */
package com.syvanix.cpr100ghonghui.cpr.ruler.successCondition;

public class FrequencyPercentCondition extends Condition{
    @Override
    public boolean isUsed() {
        return false;
    }

    @Override
    public boolean judgeResult() {
        return false;
    }
}
