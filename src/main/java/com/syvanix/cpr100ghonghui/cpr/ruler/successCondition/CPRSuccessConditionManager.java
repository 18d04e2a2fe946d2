/*
 * Lazily creates one shared holder for four success-condition objects; getInstance builds it on
 * the first call and returns the same object afterwards, unless the public field is reassigned.
 */
package com.syvanix.cpr100ghonghui.cpr.ruler.successCondition;

public class CPRSuccessConditionManager {

    public static CPRSuccessConditionManager instance;

    public static CPRSuccessConditionManager getInstance(){
        if(instance == null){
            instance = new CPRSuccessConditionManager();
        }
        return instance;
    }

    /**
     * These four conditions are separate objects, and nothing here links them through
     * nextCondition.
     */
    InterruptTimeCondition interruptTime = new InterruptTimeCondition();
    PressTimePercentCondition pressTimePercent = new PressTimePercentCondition();
    PressCorrectPercentCondition pressCorrectPercent = new PressCorrectPercentCondition();
    FrequencyPercentCondition frequency = new FrequencyPercentCondition();
}
