/*
 * Parses already split command tokens from a device, identified by an ip string, into press and
 * inflation data objects and phase events, and hands them to an IDataTransform. translateCmd picks
 * a branch by the code in cmd[1]. The transform methods build the data objects from cmd[2] and
 * cmd[3], and the conversion helpers map raw hex tokens to values. Nothing is parsed until
 * setAvailable(true) is called, and a parse error inside a branch is logged and dropped.
 */
package com.syvanix.cpr100ghonghui.cpr.DataHelper;

import android.util.Log;

import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType;
import com.syvanix.cpr100ghonghui.cpr.model.CPRMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.InflateFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData;
import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus;

/**
 * 这个可以理解为一个指令解析的包装类
 * 解析结果通过cpr数据传输接口
 * IDataTransform 传出
 */
public class CPRCmdDataHelper {
    private IDataTransform iDataTransform;
    /**
     * Starts false, so every command is ignored until setAvailable(true) is called.
     */
    private boolean isAvailable;

    public CPRCmdDataHelper(IDataTransform iDataTransform) {
        this.iDataTransform = iDataTransform;
        isAvailable = false;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void translateCmd(String ip, String[] cmd) {
        if (!isAvailable) return;
        // cmd[1] is read here, outside any try, so a cmd with fewer than two elements throws to
        // the caller.
        Log.e("cprlog", "in CPR translate data ip = " + ip + " and cmd[1] = " + cmd[1]);
        // Codes not listed match no case and are ignored.
        switch (cmd[1]) {
            case "21":
            case "29":
                //按压deepth实时值
                try {
                    iDataTransform.addRealTimeData(ip, transformRealTimeData(cmd));
                } catch (Exception e) {
                    Log.e("cprlog", "e = " + e);
                }
                break;
            case "22":
                //按压深度  regular
                try {
                    PressMagnitudeData data = transformPressMagnitudeData(cmd);
                    // Codes 22 and 2A build the same data and differ only in the release flag,
                    // which is true for 22 and false for 2A.
                    data.setReleaseRight(true);
                    iDataTransform.addMagnitudeData(ip, data, CPRDataType.PRESS);
                } catch (Exception e) {
                    Log.d("cprlog", "e = " + e);
                }
                break;
            case "2A":
                //按压深度  event
                try {
                    PressMagnitudeData data = transformPressMagnitudeData(cmd);
                    data.setReleaseRight(false);
                    iDataTransform.addMagnitudeData(ip, data, CPRDataType.PRESS);
                } catch (Exception e) {
                    Log.d("cprlog", "e = " + e);
                }
                break;
            case "41":
                //充气值实时数据
                try {
                    iDataTransform.addRealTimeData(ip, transformRealTimeData(cmd));
                } catch (Exception e) {
                    Log.e("cprlog", "e = " + e);
                }
                break;
            case "42":
                //充气值
                try {
                    iDataTransform.addMagnitudeData(ip, transformInflateMagnitudeData(cmd), CPRDataType.INFLATE);
                } catch (Exception e) {
                    Log.d("cprlog", "e = " + e);
                }
                break;
            case "4B":
                //充气频率
                try {
                    iDataTransform.addFrequencyData(ip, transformInflateFrequencyData(cmd), CPRDataType.INFLATE);
                } catch (Exception e) {
                    Log.d("cprlog", "e = " + e);
                }
                break;
            case "91":
                //cmd[2]: 1B表示充气状态  1A表示按压状态
                try {
                    // The two if chains are independent: 01 in cmd[3] switches to the phase that
                    // cmd[2] names, 00 ends it, and any other combination does nothing.
                    if (cmd[2].equals("1B") && cmd[3].equals("01")) {
                        //充气按钮的状态
                        iDataTransform.switchPhase(ip, CPROperatingStatus.INFLATE);
                    } else if (cmd[2].equals("1A") && cmd[3].equals("01")) {
                        //按压按钮的状态
                        iDataTransform.switchPhase(ip, CPROperatingStatus.PRESS);
                    }
                    if (cmd[2].equals("1B") && cmd[3].equals("00")) {
                        //充气按钮的状态
                        iDataTransform.endPhase(ip, CPROperatingStatus.INFLATE);
                    } else if (cmd[2].equals("1A") && cmd[3].equals("00")) {
                        //按压按钮的状态
                        iDataTransform.endPhase(ip, CPROperatingStatus.PRESS);
                    }
                } catch (Exception e) {
                    Log.e("cprlog", "e = " + e);
                }
                break;
            case "9B":
                //按压频率
                try {
                    // The frequency is read from cmd[2] and cmd[3] as decimal, and a reading above
                    // 140 or below 50 leaves the switch through this break without being passed
                    // on, e.g. "01" and "45" give 145 and are dropped.
                    int value = transformPressFrequencyData(cmd).getValue();
                    Log.e("cprlog", "translate 9b data and value = " + value);
                    if (value > 140 || value < 50) {
                        break;
                    }

                    // A second, equal object is parsed here for the callback.
                    iDataTransform.addFrequencyData(ip, transformPressFrequencyData(cmd), CPRDataType.PRESS);
                } catch (Exception e) {
                    Log.d("cprlog", "e = " + e);
                }
                break;
        }

    }

    private RealTimeData transformRealTimeData(String[] cmd) {
        RealTimeData data = new RealTimeData();
        // Only the low six bits of cmd[2] are used; the same codes as in translateCmd pick the
        // type and scale, and any other code leaves the type unset.
        int value = calcCommData(cmd[2]);
        switch (cmd[1]) {
            case "21":
            case "29":
                data.setType(CPRDataType.PRESS);
                data.setValue(translatePressValue(value));
                break;
            case "41":
                data.setType(CPRDataType.INFLATE);
                data.setValue(translateInflateValue(value));
                break;
        }
        return data;
    }

    private CPRMagnitudeData transformInflateMagnitudeData(String[] cmd) {
        InflateMagnitudeData data = new InflateMagnitudeData();
        Log.e("cprlog", "transformInflateMagnitudeData value = " + calcCommData(cmd[2]) + " , cmd = " + cmd[2]);
        // The scaled value is capped at 1200, which only the upper range of translateInflateValue
        // can exceed, e.g. a raw 0x3F gives 1866 before the cap.
        int value = translateInflateValue(calcCommData(cmd[2]));
        if (value > 1200) {
            value = 1200;
        }
        data.setValue(value);
        data.setCmdValue(value + "");
        // The stomach flag comes from the full byte, so any value above 0x7F, i.e. with the top
        // bit set, turns it on, whereas calcCommData discards bits 6 and 7 from the value.
        boolean isStomach = Integer.parseInt(cmd[2], 16) > 0x7F;
        if (isStomach) {
            data.setStomach(true);
        } else {
            data.setStomach(false);
        }
        data.setTime(0);
        data.setCmdTime("0000");
        return data;
    }

    private PressMagnitudeData transformPressMagnitudeData(String[] cmd) {
        Log.d("cprlog", "translate data");
        PressMagnitudeData data = new PressMagnitudeData();
        String cmdValue = cmd[2];
        data.setCmdValue(cmd[2]);
        data.setValue(translatePressValue(calcCommData(cmdValue)));
        // FC maps to position "00"; any other token keeps only its first hex digit, e.g. "3A"
        // becomes "3".
        if (cmd[3].equals("FC")) {
            data.setPosition("00");
        } else {
            data.setPosition(cmd[3].substring(0, 1));
        }

        data.setTime(0);
        data.setCmdTime("0000");
        return data;
    }

    private PressFrequencyData transformPressFrequencyData(String[] cmd) {
        PressFrequencyData data = new PressFrequencyData();
        String cmdValue = cmd[2] + cmd[3];
        // A token with hex letters fails decimal parsing with NumberFormatException, which
        // translateCmd logs.
        data.setValue(Integer.parseInt(cmdValue));
        Log.e("cprlog", "transformPressFrequencyData = " + cmdValue);
        data.setTime(0);
        return data;
    }

    private InflateFrequencyData transformInflateFrequencyData(String[] cmd) {
        InflateFrequencyData data = new InflateFrequencyData();
        String cmdValue = cmd[2];
        data.setValue(Integer.parseInt(cmdValue));

        String continuousTimeCmd = cmd[3];
        // cmd[3] is parsed as decimal and multiplied by 100, e.g. "15" gives an inflate time of
        // 1500.
        int continuousTime = Integer.parseInt(continuousTimeCmd);
        data.setInflateTime(continuousTime * 100);
        Log.e("cprlog", "continuousTime = " + continuousTimeCmd);
        data.setTime(0);
        return data;
    }


    //<editor-fold desc="数据转换">
    private int calcCommData(String data) {
        // Parses hex and keeps the low six bits, e.g. "4F" gives 0x4F & 0x3F = 15.
        return (Integer.parseInt(data, 16) & 0x3F);
    }

    private int upValue(int data) {
        return (int) (8 * Math.sqrt(data));
    }

    private int downValue(int data) {
        return (int) (Math.pow(data, 2) / 64);
    }

    private int translateInflateValue(int value) {
        int inflateValue;
        // 0x1A is pinned to 1200 ahead of the range formulas, which would give 1044 for it.
        if (value == 0x1A) {
            inflateValue = 1200;
        } else if (value < 0x09) {
            // The mapping is piecewise linear: raw 0 to 8 map to at most 444, 9 to 24 map to 500
            // through 1000, and above 24 each step adds about 22 to 1000, e.g. 0x0C gives (12 - 9)
            // * 500 / 15 + 500 = 600.
            inflateValue = (int) (value * 500f / 9);
        } else if (value <= 0x18) {
            inflateValue = (int) ((value - 0x09) * 500f / 15 + 500);
        } else {
            inflateValue = (int) ((value - 0x18) * 200f / 9 + 1000);
        }
        return inflateValue;
    }

    private int translatePressValue(int value) {
        // Values up to 5 pass through unchanged, and from 6 up 10 is added, so 5 stays 5 and 6
        // becomes 16.
        return value > 5 ? value + 10 : value;
    }
    //</editor-fold>
}
