/*
 * Holds accepted ranges for press depth, press rate, inflation volume and inflation time, and
 * grades measurements against them. Bounds come from init, from a DataConfig through updateConfig,
 * or from the paired setters. Each calc method compares one record with an inclusive range and
 * reports OVER, LACK or NORMAL to a listener; the press, inflation and rate methods also write
 * codes back onto the record for TCP encoding. Both listeners must be set before any calc call, or
 * it throws NullPointerException.
 */
package com.syvanix.cpr100ghonghui.cpr.ruler.config;

import com.syvanix.cpr100ghonghui.cpr.model.InflateFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.PressPosition;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig;

/**
 * 档位配置
 */
public class CPRDataConfig {

    /**
     * Receives depth, release, position, stomach and volume results; also settable through
     * setMagnitudeConfig.
     */
    public IMagnitudeConfig iMagnitudeConfig;
    public IFrequencyConfig iFrequencyConfig;
    //最低按压深度(内) Dm-1
    protected int press_target_min;
    //最高按压深度(内)  Dm-1
    protected int press_target_max;
    //最低按压频率(内)   Dm-1
    protected int press_frequency_min;
    //最高按压频率(内)  Dm-1
    protected int press_frequency_max;
    //最低吹气量(内)   Dm-1
    protected int inflate_target_min;
    //最高吹气量(内)   Dm-1
    protected int inflate_target_max;
    //最低吹气时间(内)   Dm-1
    protected int inflate_time_min;
    //最高吹气时间(内)  Dm-1
    protected int inflate_time_max;


    public void setMagnitudeConfig(IMagnitudeConfig iMagnitudeConfig) {
        this.iMagnitudeConfig = iMagnitudeConfig;
    }

    public void setFrequencyConfig(IFrequencyConfig iFrequencyConfig) {
        this.iFrequencyConfig = iFrequencyConfig;
    }

    /**
     * Replaces any earlier bounds; before init or another setter all bounds are zero, so any
     * positive depth grades OVER.
     */
    public void init() {
        //最低按压深度(内)   Dm-1
        press_target_min = 50;
        //最高按压深度(内)   Dm-1
        press_target_max = 60;
        //最低按压频率(内)   Dm-1
        press_frequency_min = 100;
        //最高按压频率(内)  Dm-1
        press_frequency_max = 120;
        //最低吹气量(内)   Dm-1
        inflate_target_min = 500;
        //最高吹气量(内)   Dm-1
        inflate_target_max = 1000;
        //最低吹气时间(内)    Dm-1
        inflate_time_min = 500;
        //最高吹气时间(内)   Dm-1
        inflate_time_max = 1500;
    }

    /**
     * Copies bounds unchanged except inflation times, which are multiplied by 10: a configured 50
     * becomes 500, the scale of the init defaults.
     */
    public void updateConfig(DataConfig dataConfig) {
        //最低按压深度(内)   Dm-1
        press_target_min = dataConfig.getPress_mag_target_min();
        //最高按压深度(内)  Dm-1
        press_target_max = dataConfig.getPress_mag_target_max();
        //最低按压频率(内)  Dm-1
        press_frequency_min = dataConfig.getPress_speed_target_min();
        //最高按压频率Dm-1
        press_frequency_max = dataConfig.getPress_speed_target_max();
        //最低吹气量(内)   Dm-1
        inflate_target_min = dataConfig.getInflate_vol_target_min();
        //最高吹气量(内)    Dm-1
        inflate_target_max = dataConfig.getInflate_vol_target_max();
        //最低吹气时间(内)   Dm-1
        inflate_time_min = dataConfig.getInflate_time_min() * 10;
        //最高吹气时间(内)   Dm-1
        inflate_time_max = dataConfig.getInflate_time_max() * 10;

    }

    /**
     * With bounds 50..60, depth 60 is NORMAL with magCmd "00"; 61 is OVER with magCmd "01", error
     * "02" and isRight false. Later checks overwrite errorCmd, so a position "04" replaces a
     * release "06", which replaces a depth code.
     */
    public void calcPressData(PressMagnitudeData data) {
        //按压位置和深度
        if (data.getValue() > press_target_max) {
            iMagnitudeConfig.magnitude(Target.OVER);
            data.setMagCmd("01");
            data.setErrorCmd("02");
            data.setRight(false);
        } else if (data.getValue() < press_target_min) {
            iMagnitudeConfig.magnitude(Target.LACK);
            data.setMagCmd("02");
            data.setErrorCmd("03");
            data.setRight(false);
        } else {
            data.setMagCmd("00");
            iMagnitudeConfig.magnitude(Target.NORMAL);
        }

        //放气是否彻底
        iMagnitudeConfig.release(data.isReleaseRight());
        // isRight is left alone here; setReleaseRight(false) already cleared it.
        if (!data.isReleaseRight()) {
            data.setErrorCmd("06");
        }

        //按压位置
        iMagnitudeConfig.position(data.getPressPosition());

        // Needs setPosition first, since a null position throws; any text other than exactly "0"
        // records "04".
        if (!data.getPosition().equals("0")) {
            data.setErrorCmd("04");
        }

        // ERROR arises with position "0", which passes the text check above, so it needs its own
        // "04".
        if (data.getPressPosition() == PressPosition.ERROR) {
            data.setErrorCmd("04");
        }
    }

    /**
     * Stomach inflation is coded "0b" first, so an out-of-range volume overwrites it with "09" or
     * "0a"; with bounds 500..1000, 1200 is OVER with magCmd "01".
     */
    public void calcInflateData(InflateMagnitudeData data) {
        //是否在胃部
        iMagnitudeConfig.isStomach(data.isStomach());
        if (data.isStomach()) {
            data.setErrorCmd("0b");
        }
        //气体量
        if (data.getValue() > inflate_target_max) {
            iMagnitudeConfig.volume(Target.OVER);
            data.setMagCmd("01");
            data.setErrorCmd("09");
            data.setRight(false);
        } else if (data.getValue() < inflate_target_min) {
            iMagnitudeConfig.volume(Target.LACK);
            data.setMagCmd("02");
            data.setErrorCmd("0a");
            data.setRight(false);
        } else {
            data.setMagCmd("00");
            iMagnitudeConfig.volume(Target.NORMAL);
        }
    }


    /**
     * Both directions record "08", so only the listener learns fast from slow; isRight is not
     * changed. With 100..120, 130 is OVER.
     */
    public void calcFrequencyData(PressFrequencyData data) {

        int value = data.getValue();
        if (press_frequency_max < value) {
            iFrequencyConfig.frequency(Target.OVER);
            data.setErrorCmd("08");
        } else if (press_frequency_min > value) {
            iFrequencyConfig.frequency(Target.LACK);
            data.setErrorCmd("08");
        } else {
            iFrequencyConfig.frequency(Target.NORMAL);
        }

    }

    /**
     * Only notifies the listener; no codes or flags are written.
     */
    public void calcInflateData(InflateFrequencyData data) {

        int time = data.getInflateTime();

        if (inflate_time_max < time) {
            iFrequencyConfig.inflateTime(Target.OVER);
        } else if (inflate_time_min > time) {
            iFrequencyConfig.inflateTime(Target.LACK);
        } else {
            iFrequencyConfig.inflateTime(Target.NORMAL);
        }
    }






    public int getPress_target_min() {
        return press_target_min;
    }

    /**
     * Both bounds are stored as given; with min above max every value grades OVER or LACK.
     */
    public void setPress_target(int press_target_min, int press_target_max) {
        this.press_target_min = press_target_min;
        this.press_target_max = press_target_max;
    }

    public int getPress_target_max() {
        return press_target_max;
    }

    public int getPress_frequency_min() {
        return press_frequency_min;
    }

    /**
     * Sets both rate bounds, as the inflation setters below set both of theirs.
     */
    public void setPress_frequency_min(int press_frequency_min, int press_frequency_max) {
        this.press_frequency_min = press_frequency_min;
        this.press_frequency_max = press_frequency_max;
    }

    public int getPress_frequency_max() {
        return press_frequency_max;
    }

    public int getInflate_target_min() {
        return inflate_target_min;
    }

    public void setInflate_target_min(int inflate_target_min, int inflate_target_max) {
        this.inflate_target_min = inflate_target_min;
        this.inflate_target_max = inflate_target_max;
    }

    public int getInflate_target_max() {
        return inflate_target_max;
    }

    public int getInflate_time_min() {
        return inflate_time_min;
    }

    public void setInflate_time_min(int inflate_time_min, int inflate_time_max) {
        this.inflate_time_min = inflate_time_min;
        this.inflate_time_max = inflate_time_max;
    }

    public int getInflate_time_max() {
        return inflate_time_max;
    }


}
