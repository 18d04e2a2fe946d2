/*
 * Holds the overall CPR status and the current operating phase for each of six positions, one
 * controller per position, created when the class loads. switchPhase and endPhase move the phase
 * as button events arrive, while start, pause, stop, finish and reset move the overall status.
 * Each published change goes to the registered listeners in registration order. Entering the press
 * phase also notifies the timer of the CPRController at the same position.
 */
package com.syvanix.cpr100ghonghui.cpr;

import android.util.Log;

import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus;
import com.syvanix.cpr100ghonghui.cpr.status.CPRStatus;

import java.util.ArrayList;
import java.util.List;

public class CPRStateController {
    /**
     * The static block below builds controllers 0 to 5, so each list index equals that
     * controller's posCode.
     */
    private static int maxSize = 6;
    private static List<CPRStateController> cprStateControllers = new ArrayList<>();

    static {
        for (int i = 0; i < maxSize; i++) {
            cprStateControllers.add(new CPRStateController(i));
        }
    }

    private CPRStatus status;
    private CPROperatingStatus operatingStatus;

    private int posCode;

    private List<StatusListener> statusListeners = new ArrayList<>();
    private List<OperationStateListener> operationStateListeners = new ArrayList<>();

    /**
     * Shared by both getInstance overloads; until getInstance(posCode) runs with 6 or more,
     * getInstance() creates and keeps a controller that is not in the list and has posCode 0.
     */
    private static CPRStateController instance;

    public static CPRStateController getInstance(int posCode) {
        // A posCode of 6 or more falls back to position 0's controller, as CPRController.getInstance
        // does, and that is also the one getInstance() returns. A negative posCode throws from
        // List.get.
        if (posCode >= maxSize) {
            instance = cprStateControllers.get(0);
            return instance;
        }
        return cprStateControllers.get(posCode);
    }

    public static CPRStateController getInstance() {
        if (instance == null)
            instance = new CPRStateController();
        return instance;
    }

    public CPRStateController(int posCode) {
        this.posCode = posCode;
        status = CPRStatus.DEFAULT;
        operatingStatus = CPROperatingStatus.INTERRUPT;
    }

    public CPRStateController() {
        status = CPRStatus.DEFAULT;
        operatingStatus = CPROperatingStatus.INTERRUPT;
    }

    public boolean isPressing() {
        return operatingStatus == CPROperatingStatus.PRESS;
    }

    public boolean isInflateing() {
        return operatingStatus == CPROperatingStatus.INFLATE;
    }

    public void switchPhase(CPROperatingStatus operatingStatus) {
        // Status listeners hear OPERATING only when leaving another status, not on every phase
        // change.
        if (status != CPRStatus.OPERATING) {
            this.status = CPRStatus.OPERATING;
            stateChanged();
        }
        if (operatingStatus == CPROperatingStatus.PRESS) {
            // The timer is told before operatingStatus is updated and before operation listeners
            // run, so it sees the PRESS change first.
            CPRController.getInstance(posCode).getTimer().onOperationStateChanged(operatingStatus);

        }
        this.operatingStatus = operatingStatus;
        operateStateChanged();
    }

    public void endPhase(CPROperatingStatus operatingStatus) {
        Log.e("cprlog", "end phase =" + this.operatingStatus);
        // Ending a phase that is not the current one does nothing, e.g. endPhase(INFLATE) while
        // PRESS is active only logs.
        if (this.operatingStatus == operatingStatus) {
            this.operatingStatus = CPROperatingStatus.INTERRUPT;
            operateStateChanged();
            // Operation listeners hear INTERRUPT first; then the overall status becomes PAUSE and
            // status listeners are told.
            pause();
            Log.e("cprlog", "state controller end phase");
        }
    }

    //<editor-fold desc="状态监听">
    public static interface StatusListener {
        void onStateChanged(CPRStatus status);
    }

    public static interface OperationStateListener {
        void onOperationStateChanged(CPROperatingStatus status);
    }

    public void registerCPRStateListener(StatusListener statusListener) {
        // contains uses equals, so registering the same listener twice leaves one entry.
        if (!this.statusListeners.contains(statusListener))
            statusListeners.add(statusListener);
    }

    public void registerCPROperationStateListener(OperationStateListener operationStateListener) {
        if (!this.operationStateListeners.contains(operationStateListener))
            operationStateListeners.add(operationStateListener);
    }

    private void stateChanged() {
        for (StatusListener statusListener : statusListeners) {
            statusListener.onStateChanged(status);
        }
    }

    private void operateStateChanged() {
        for (OperationStateListener operationStateListener : operationStateListeners) {
            operationStateListener.onOperationStateChanged(operatingStatus);
        }
    }
    //</editor-fold>

    //<editor-fold desc="状态设置">
    public void init() {
        // Sets both fields without notifying any listener.
        status = CPRStatus.STOP;
        operatingStatus = CPROperatingStatus.INTERRUPT;
    }

    public void start() {
        status = CPRStatus.OPERATING;
        // Operation listeners are not told about this PRESS phase; only status listeners hear
        // OPERATING.
        operatingStatus = CPROperatingStatus.PRESS;
        stateChanged();
    }

    public void pause() {
        status = CPRStatus.PAUSE;
        stateChanged();
    }

    public void stop() {
        status = CPRStatus.STOP;
        stateChanged();
    }

    public void finish() {
        status = CPRStatus.DEFAULT;
        stateChanged();
    }

    public void reset() {
        operatingStatus = CPROperatingStatus.INTERRUPT;
        status = CPRStatus.STOP;
        // Status listeners are notified before operation listeners.
        stateChanged();
        operateStateChanged();
    }
    //</editor-fold>

    public CPRStatus getStatus() {
        return status;
    }
}
