/*
 * Counts seconds on one background thread and pushes each count to registered listeners. initTimer
 * starts the thread once; later calls return because isActived stays true. startTiming zeroes the
 * count and lets the loop add one, notify and sleep a second per pass. stopTiming pauses it, and
 * resetTimer zeroes it and notifies listeners with 0 on the caller's thread, whereas loop
 * notifications run on the timer thread.
 */
package com.syvanix.cpr100ghonghui.mainModel;

import java.util.ArrayList;
import java.util.List;

public class OperationTimer {

    /**
     * 当前是否激活
     */
    private boolean isActived=false;

    /**
     * 当前时间
     */
    private int time;

    /**
     * 当前定时器是否正在运行
     */
    private volatile boolean isRunning;

    private List<IOperationTimeListener> listeners = new ArrayList<>();

    public void registerListener(IOperationTimeListener iOperationTimeListener) {
        if (!listeners.contains(iOperationTimeListener)) {
            listeners.add(iOperationTimeListener);
        }
    }

    private void updateTime() {
        for (IOperationTimeListener i : listeners) {
            i.onTimeChanged(time);
        }
    }

    public void initTimer() {
        if(isActived==true)
            return;
        isActived=true;
        isRunning = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (isRunning) {
                        try {
                            // The count rises before listeners are called, so the first value
                            // after startTiming is 1.
                            time++;
                            updateTime();
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * 开启定时器运行,时间从0开始
     */
    public void startTiming() {
        isRunning = true;
        time = 0;
    }

    public void stopTiming() {
        isRunning = false;
    }

    public void resetTimer() {
        time = 0;
        isRunning = false;
        updateTime();
    }

    public int getTime() {
        return time;
    }

    public interface IOperationTimeListener {
        void onTimeChanged(int time);
    }


}
