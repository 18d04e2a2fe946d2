/*
 * A write-only holder: it has setters and no getters. It keeps the list reference it is given, so
 * later changes to that list show through here.
 */
package com.syvanix.cpr100ghonghui.cpr.Statistic;

import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData;

import java.util.List;

/**
 * The live samples of one CPR round, saved by CPRDataController.saveStatisticData.
 */
public class RealTimeStatistic {
    /**
     * Null until setDataList is called.
     */
    private List<RealTimeData> dataList;
    private int startTime;
    private long interruptStartTime;
    private long stopTime;

    public void setDataList(List<RealTimeData> dataList) {
        this.dataList = dataList;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setInterruptStartTime(long interruptStartTime) {
        this.interruptStartTime = interruptStartTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
