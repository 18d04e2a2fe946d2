/*
 * Drives one CPR session per manikin position. The static block builds a pool of six controllers,
 * one per position. Each controller wraps that position's state controller, data controller and
 * timer, and is the listener on that data controller's counter. Press, inflation and frequency
 * data go to the data controller, and the returned error code goes to a listener and, when voice
 * is on, to an ErrorSender. When the counter reports finished circles, judgeCPR checks the results
 * against the thresholds from updateSuccessCondition and ends the session as a success or a
 * failure.
 */
package com.syvanix.cpr100ghonghui.cpr;

import android.util.Log;

import com.syvanix.cpr100ghonghui.command.sender.ErrorSender;
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType;
import com.syvanix.cpr100ghonghui.cpr.model.CPRMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.FrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData;
import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus;
import com.syvanix.cpr100ghonghui.cpr.status.CPRStatus;
import com.syvanix.cpr100ghonghui.cpr.status.CPRTimer;
import com.syvanix.cpr100ghonghui.data.Repository;
import com.syvanix.cpr100ghonghui.event.EventController;
import com.syvanix.cpr100ghonghui.event.model.OperationEvent;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.RescueConfig;

import java.util.ArrayList;
import java.util.List;

public class CPRController implements CPRCounter.ICounter {
    public interface ErrorDataListener {
        void onError(String error);
    }

    private CPRStatus status;
    /**
     * Filled once by the static block with one controller for each position from 0 to maxSize-1;
     * getInstance only reads it.
     */
    private static List<CPRController> cprControllers = new ArrayList<>();
    private CPRTimer timer;
    private static CPRController instance;
    private CPRStateController stateController;
    private static int maxSize = 6;
    private int posCode;
    private CPRDataController dataController;
    /**
     * Counts consecutive frequency readings with error code "08"; start, reset and any other code
     * set it back to 0.
     */
    private int frequeceErrorCount;

    /**
     * True when the rescue config's mode is 0; it is passed to the data controller with each
     * magnitude sample.
     */
    private boolean isTrining;
    /**
     * This and the threshold fields below are set by updateSuccessCondition, where 0 means the
     * criterion is not in use.
     */
    private int pressFirstPauseTime;
    private int pressTimePec;
    private int pressPrecent;
    private int inflatePrecent;
    private int frequencyPrecent;

    private boolean isVoiceOpen;
    ErrorDataListener errorDataListener;

    static {
        for (int i = 0; i < maxSize; i++) {
            cprControllers.add(new CPRController(i));
        }
    }

    public static CPRController getInstance() {
        return cprControllers.get(0);
    }

    public static CPRController getInstance(int index) {
        // Any index at or above maxSize, or a negative one (a manikin bound to no slot), falls back
        // to position 0.
        if (index >= maxSize || index < 0) {
            instance = cprControllers.get(0);
            return instance;
        }
        return cprControllers.get(index);
    }

    /**
     * Binds this controller to the state and data controllers of the same position. Registering on
     * the counter replaces any listener set there before, because the counter keeps only one.
     */
    public CPRController(int posCode) {
        this.posCode = posCode;
        stateController = CPRStateController.getInstance(posCode);
        dataController = CPRDataController.getInstance(posCode);
        dataController.getCounter().registerCounterListener(this);
        initTimer();
        frequeceErrorCount = 0;
    }

    /**
     * Uses position 0's controllers but leaves the timer null; getTimer creates it on first use.
     */
    public CPRController() {
        stateController = CPRStateController.getInstance(0);
        dataController = CPRDataController.getInstance(0);
        dataController.getCounter().registerCounterListener(this);
        frequeceErrorCount = 0;
    }

    /**
     * The timer listens for both status changes and phase changes of this position's state
     * controller.
     */
    private void initTimer() {
        timer = new CPRTimer(posCode);
        registerCPRStateListener(timer);
        registerCPROperationStateListener(timer);
    }

    /**
     * 注册监听CPR状态变化监听
     */
    public void registerCPRStateListener(CPRStateController.StatusListener listener) {
        stateController.registerCPRStateListener(listener);
    }


    /**
     * 注册CPR阶段变化监听
     */
    public void registerCPROperationStateListener(CPRStateController.OperationStateListener listener) {
        stateController.registerCPROperationStateListener(listener);
    }

    public void registerErrorListener(ErrorDataListener errorDataListener) {
        this.errorDataListener = errorDataListener;
    }


    /**
     * Marks the shared data helper available; reset marks it unavailable again.
     */
    public void init() {
        stateController.init();
        Repository.INSTANCE.getDataHelper().setAvailable(true);
        dataController.reset();
    }

    /**
     * Fires the start event before the state changes, then saves magnitude data. Statistic data is
     * saved only when real-time data exists. Each start also adds one to the counter's circle
     * count, which the counter's circle-complete checks include.
     */
    public void start() {
        // 触发CPR开始事件
        EventController.getInstance(posCode).CPRStart();
        stateController.start();
        dataController.saveMagnitudeData();
        if (dataController.getRealTimeDataList() != null && !dataController.getRealTimeDataList().isEmpty()) {
            dataController.saveStatisticData();
        }
        frequeceErrorCount = 0;
        dataController.getCounter().plusCircleCount();
    }


    public void pause() {
        stateController.pause();
        dataController.setInterruptTime();
    }

    public void stop() {
        stopWithoutEvent();
        EventController.getInstance(posCode).triggerEvent("", OperationEvent.CPR_STOP);
    }

    public void stopWithoutEvent() {
        stateController.stop();
    }

    /**
     * Stops the state and fires CPR_COMPLETE instead of the CPR_STOP event that stop() fires;
     * failed() does the same with CPR_FAILED.
     */
    public void success() {
        stateController.stop();
        stopWithoutEvent();
        EventController.getInstance(posCode).triggerEvent("", OperationEvent.CPR_COMPLETE);
    }


    public void failed() {
        stateController.stop();
        stopWithoutEvent();
        EventController.getInstance(posCode).triggerEvent("", OperationEvent.CPR_FAILED);
    }

    public void reset() {
        stateController.reset();
        dataController.reset();
        Repository.INSTANCE.getDataHelper().setAvailable(false);
        frequeceErrorCount = 0;
    }

    public void stopTimer() {
        timer.stopTimer();
    }

    public void addRealTimeData(String cmd, RealTimeData data) {
        dataController.addRealTimeData(cmd, data);
    }

    /**
     * A sample that arrives while the session is stopped restarts it through start() before the
     * phase switch. Any type other than PRESS switches to the INFLATE phase. The data controller's
     * result code goes to sendError, and an exception is logged under cprlog and not rethrown.
     */
    public void addMagnitudeData(String cmd, CPRMagnitudeData data, CPRDataType cprDataType) {
        // 已停止时收到按压/吹气数据则重新开始CPR
        if (stateController.getStatus() == CPRStatus.STOP) {
            start();
        }
        if (cprDataType == CPRDataType.PRESS) {
            stateController.switchPhase(CPROperatingStatus.PRESS);
        } else {
            stateController.switchPhase(CPROperatingStatus.INFLATE);
        }

        try {
            sendError(dataController.addMagnitudeData(cmd, data, cprDataType,isTrining));
        }catch (Exception e){
            Log.e("cprlog", "addMagnitudeData exception  = " + e);
        }

    }

    /**
     * The listener receives every code, "00" included; the voice sender gets a code only when
     * voice is on and the code is not "00".
     */
    public void sendError(String error) {
        if (errorDataListener != null) {
            errorDataListener.onError(error);
        }

        if (!isVoiceOpen) {
            return;
        }
        if (error.equals("00"))
            return;
        String[] errors = {error};
        new ErrorSender(errors).send(posCode);
    }

    /**
     * Example: five "08" codes in a row send "08" once, on the fifth, and start the count over;
     * "08", "08", "00" sends nothing and resets the count to 0.
     */
    public void addFrequencyData(String cmd, FrequencyData frequencyData, CPRDataType cprDataType) {
        dataController.addFrequencyData(cmd, frequencyData, cprDataType);
        //连续五次报此错误,才发送错误
        if (frequencyData.getErrorCmd().equals("08")) {
            frequeceErrorCount++;
            if (frequeceErrorCount == 5) {
                sendError(frequencyData.getErrorCmd());
                frequeceErrorCount = 0;
            }
        } else {
            //其他情况重置次数
            frequeceErrorCount = 0;
        }
    }

    public void interrupt(String cmd) {
        if (stateController.getStatus() == CPRStatus.OPERATING) {
            switchPhase(cmd, CPROperatingStatus.INTERRUPT);
        }
    }

    /**
     * isPressing is read before the state switches, so leaving a press for inflation or interrupt
     * marks the press as interrupted with cmd.
     */
    public void switchPhase(String cmd, CPROperatingStatus phase) {
        if (phase == CPROperatingStatus.INFLATE && stateController.isPressing()) {
            dataController.setPressInterrupt(cmd);
        }
        if (phase == CPROperatingStatus.INTERRUPT && stateController.isPressing()) {
            dataController.setPressInterrupt(cmd);
        }
        stateController.switchPhase(phase);
    }

    /**
     * Unlike in switchPhase, the press interrupt is marked after the state controller ends the
     * phase.
     */
    public void endPhase(String cmd, CPROperatingStatus phase) {
        stateController.endPhase(phase);
        if (phase == CPROperatingStatus.PRESS) {
            dataController.setPressInterrupt(cmd);
        }
    }

    public void endCPR(String cmd, boolean isAuto) {
        stateController.finish();
    }

    public CPRTimer getTimer() {
        if (timer == null) {
            initTimer();
        }
        return timer;
    }

    /**
     * CPR过程是否成功,5个循环判断一次
     *
     * @return true:成功，false:失败
     */
    public boolean judgeCPR() {
        // Each check below can only turn the result false, so all must pass for success; either
        // outcome ends the session through success() or failed().
        int cprOperatingTime = getTimer().getCPROperatingTime();
        int curInterrTotal = getTimer().getcurInterrTotal();
        //首次暂停时间预设
        boolean result = true;
        // Fails when the counter's pause time exceeds a non-zero preset; a preset of 0 turns this
        // check off.
        if (pressFirstPauseTime != 0 && pressFirstPauseTime < dataController.getCounter().getTempPauseTime()) {
            result = false;
        }
        // Compares against the uninterrupted share of operating time as an integer percent: 100
        // operating and 20 interrupted gives 80, so a preset of 85 fails.
        if (pressTimePec > (cprOperatingTime - curInterrTotal) * 100 / (cprOperatingTime)) {
            result = false;
        }
        // A preset of 0 passes whenever the correct rate is non-negative.
        if (pressPrecent > dataController.getPressMagCorrect()) {
            result = false;
        }
        if (inflatePrecent > dataController.getInflateMagCorrect()) {
            result = false;
        }
        if (frequencyPrecent > dataController.getPressFrequencyCorrectPec()) {
            result = false;
        }
        if (result) {
            success();
        } else {
            failed();
        }
        return result;
    }


    /**
     * Called by this position's counter; judging here ends the session with a success or a
     * failure.
     */
    @Override
    public void onCircleComplete() {
        judgeCPR();
    }

    @Override
    public void onPressCountComplete() {
    }

    /**
     * Each threshold takes the config value only when its entry is marked used, and is 0
     * otherwise.
     */
    public void updateSuccessCondition(RescueConfig rescueConfig) {
        isTrining = rescueConfig.getRescueMode() == 0;
        pressFirstPauseTime = rescueConfig.getInterruptTime().isUsed() ? rescueConfig.getInterruptTime().getInterrputTime() : 0;
        pressTimePec = rescueConfig.getPressTimePercentage().isUsed() ? rescueConfig.getPressTimePercentage().getPressTimePercentage() : 0;
        pressPrecent = rescueConfig.getPressCorrectPercentage().isUsed() ? rescueConfig.getPressCorrectPercentage().getPressCorrectPercentage() : 0;
        inflatePrecent = rescueConfig.getInflateCorrectPercentage().isUsed() ? rescueConfig.getInflateCorrectPercentage().getInfalteCorrectPercentage() : 0;
        frequencyPrecent = rescueConfig.getPressFrequencyPercentage().isUsed() ? rescueConfig.getPressFrequencyPercentage().getPressFrequencyPercentage() : 0;
    }

    public void setVoiceOpen(boolean voiceOpen) {
        isVoiceOpen = voiceOpen;
    }

    public boolean isVoiceOpen() {
        return isVoiceOpen;
    }
}
