/*
 * Base of a chain of pass/fail checks: each link runs its own test only when enabled, and the
 * chain passes only when every enabled link passes.
 */
package com.syvanix.cpr100ghonghui.cpr.ruler.successCondition;

/**
 * 条件类
 */
public abstract class Condition {

    /**
     * judge reads the isUsed() method, not this field, so setting the field alone does not change
     * judging.
     */
    public boolean isUsed;

    protected Condition nextCondition;


    /**
     * Walks the chain recursively: if A is enabled and passes and B is enabled and fails, the
     * result is false; a chain of only disabled links returns true.
     */
    public final boolean judge(){
        if(isUsed()){
            if(!judgeResult()){
                return false;
            }
        }
        if (nextCondition != null) {
            return nextCondition.judge();
        }
        return true;
    }

    public abstract boolean isUsed();

    public abstract boolean judgeResult();

}
