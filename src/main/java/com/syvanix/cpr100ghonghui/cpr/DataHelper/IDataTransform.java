/*
 * Receives the results that CPRCmdDataHelper parses, each call keyed by the device's ip string,
 * and that helper calls every method here except endCPR. Magnitude and frequency calls carry a
 * CPRDataType saying whether the data is for pressing or inflating.
 */
package com.syvanix.cpr100ghonghui.cpr.DataHelper;

import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType;
import com.syvanix.cpr100ghonghui.cpr.model.CPRMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.FrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData;
import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus;

/**
 * 接收指令解析结果的接口
 */
public interface IDataTransform {
    void addRealTimeData(String ip, RealTimeData data);

    void addMagnitudeData(String ip, CPRMagnitudeData data, CPRDataType type);

    void addFrequencyData(String ip, FrequencyData data, CPRDataType type);

    void switchPhase(String ip, CPROperatingStatus status);

    void endPhase(String ip, CPROperatingStatus status);

    void endCPR(String ip, boolean isForce);

}
