/*
 * Per-second CPR timer driven by onTimeChanged ticks and by state callbacks it receives as a
 * CPRStateController listener. In OPERATING, each tick adds one second to the total operating
 * time, and outside the press phase also to the current interruption; in PAUSE, ticks add to both
 * pause and interruption time. onOperationStateChanged folds the current interruption into
 * interruptTotal when pressing resumes. Each increment and each reset pushes the pair (operating
 * time, current interruption) to every registered ICPRTimeListener.
 */
package com.syvanix.cpr100ghonghui.cpr.status;

import com.syvanix.cpr100ghonghui.cpr.CPRStateController;

import java.util.ArrayList;
import java.util.List;

/**
 * CPR计时器模块
 * ICPRTimeListener:CPR记时级别的监听的监听器（eg修改ui）
 * OperationStateListener:CPR操作状态的监听器
 * StatusListener:CPR主体状态的监听器
 */
public class CPRTimer implements CPRStateController.OperationStateListener, CPRStateController.StatusListener {

    /**
     * CPR时间监听器
     */
    private List<ICPRTimeListener> listenerList;

    //暂停
    private static final int settingPauseTime = 30;
    //CPR总操作时间
    private int CPROperatingTime = 0;
    //中断时间
    private int InterruptTime = 0;

    //CPR主体状态
    private CPRStatus status = CPRStatus.STOP;
    //CPR操作状态
    private CPROperatingStatus operatingStatus = CPROperatingStatus.INTERRUPT;

    //按压总时间
    private int pressTotal = 0;
    //中断总时间
    private int interruptTotal = 0;

    /**
     * Counts consecutive PAUSE ticks; any OPERATING tick sets it back to zero.
     */
    private int pauseTime = 0;
    /**
     * Copy of the current interruption length, refreshed on each OPERATING non-press tick and kept
     * through later presses until resetTimer.
     */
    private int tempPauseTime = 0;

    public CPRTimer(int posCode) {
        listenerList = new ArrayList<>();
    }

    /**
     * 注册监听
     * @param listener 监听器
     */
    public void registerListener(ICPRTimeListener listener){
        // A listener already in the list (by equals) is not added again, so each one is notified
        // once per event.
        if(!listenerList.contains(listener)){
            listenerList.add(listener);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer(){
        for (ICPRTimeListener listener:
             listenerList) {
            listener.stopTimer();
        }
    }

    /**
     * 重设定时器
     */
    public void resetTimer(){
        // Leaves pauseTime and the listener list as they are, then reports 0, 0 so listeners show
        // cleared times.
        CPROperatingTime = 0;
        InterruptTime = 0;
        status = CPRStatus.STOP;
        operatingStatus = CPROperatingStatus.INTERRUPT;
        pressTotal = 0;
        interruptTotal = 0;
        tempPauseTime = 0;
        for (ICPRTimeListener listener:
                listenerList) {
            listener.onTimeChanged(CPROperatingTime, InterruptTime);
        }
    }

    /**
     * CPR状态监听器
     */
    @Override
    public void onStateChanged(CPRStatus status) {
        this.status = status;
    }

    /**
     * CPR操作状态监听器
     * 状态切换时更改相应的时间（按压状态或中断状态）,切换后重置相应的时间
     */
    @Override
    public void onOperationStateChanged(CPROperatingStatus operatingStatus) {
        //和上次的操作状态一样，不做处理
        if(this.operatingStatus == operatingStatus){
            return;
        }
        //上次是按压状态，切换成中断状态，保持按压时间
        if(this.operatingStatus == CPROperatingStatus.PRESS){
            // pressTotal grows by CPROperatingTime as it stands at the moment of the switch.
            pressTotal = pressTotal + CPROperatingTime;
        }
        this.operatingStatus = operatingStatus;
        // Returning to PRESS closes the interruption: InterruptTime 4 with interruptTotal 6 gives
        // interruptTotal 10 and InterruptTime 0; switching to any other phase leaves InterruptTime
        // running.
        if(operatingStatus == CPROperatingStatus.PRESS){
            interruptTotal += InterruptTime;
            InterruptTime = 0;
        }
    }

    /**
     * 按秒计时的方法，time为0时重设定时器
     */
    public void onTimeChanged(int time) {

        // A tick of 0 sets status to STOP, so neither branch below counts that tick.
        if (time == 0){
            resetTimer();
        }
        //CPR主体状态为Operating,操作状态为Press按压，增加计时时间（InterruptTime = 0）
        if(status == CPRStatus.OPERATING){
            if(operatingStatus == CPROperatingStatus.PRESS){
                addTime();
                InterruptTime = 0;
            }
            //CPR主体状态为Operating,操作状态为Interrupt中断，增加计时（InterruptTime = InterruptTime + 1）
            else{
                // Any phase other than PRESS, INFLATE included, is counted as interruption and
                // also advances the operating total.
                addInterruptTime();
                tempPauseTime = InterruptTime;
            }
            clearPauseTime();
        }
        //CPR主体状态为Pause,增加暂停时间和中断时间
        if(status == CPRStatus.PAUSE){
            // Pause seconds also go through addInterruptTime, so the operating total keeps growing
            // while paused.
            addPauseTime();
            addInterruptTime();
        }
    }

    private void clearPauseTime(){
        pauseTime = 0;
    }

    private void addPauseTime(){pauseTime++;}

    private void addInterruptTime(){
        CPROperatingTime = CPROperatingTime + 1;
        InterruptTime = InterruptTime + 1;
        for (ICPRTimeListener listener:
                listenerList) {
            listener.onTimeChanged(CPROperatingTime, InterruptTime);
        }
    }

    private void addTime(){
        CPROperatingTime = CPROperatingTime + 1;
        for (ICPRTimeListener listener:
                listenerList) {
            listener.onTimeChanged(CPROperatingTime, InterruptTime);
        }
    }

    /**
     * 获取按压时间占比，按压时间/总时间
     */
    public int getPressTimePercentage(){
        if (CPROperatingTime != 0) {
            // Example: 100 s operating with 25 s of closed interruptions gives 75; an interruption
            // still open is not subtracted, and integer division truncates.
            return (CPROperatingTime - interruptTotal) * 100 / CPROperatingTime;
        }
        return 0;
    }

    public int getCPROperatingTime() {
        return CPROperatingTime;
    }

    public int getInterruptTime() {
        return InterruptTime;
    }

    public int getInterruptTotal() {
        return interruptTotal;
    }

    public int getcurInterrTotal() {
        // Closed interruptions plus the one still in progress.
        return interruptTotal + InterruptTime;
    }

    public int getTempPauseTime(){
        return tempPauseTime;
    }

    /**
     * Receives the pair (operating time, current interruption) on each counted second and on
     * reset; stopTimer is relayed by CPRTimer.stopTimer.
     */
    public interface ICPRTimeListener{
        void onTimeChanged(int operatingTime, int interruptTime);
        void stopTimer();
    }

}
