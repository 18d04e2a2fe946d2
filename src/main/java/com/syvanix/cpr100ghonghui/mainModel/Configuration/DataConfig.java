/*
 * Holds CPR scoring limits for four measures: compression rate, compression depth, inflation time
 * and tidal volume. Each measure has an absolute min and max plus a target min and max, sixteen
 * ints in all, each starting at 0. Plain getters and setters reach every field, and four string
 * setters at the end parse text into only the target pair of one measure. No setter checks that
 * min ≤ target min ≤ target max ≤ max, so values are stored exactly as given.
 */
package com.syvanix.cpr100ghonghui.mainModel.Configuration;

public class DataConfig {
    //按压速度最小值
    private int press_speed_min;
    //按压速度目标前小值
    private int press_speed_target_min;
    //按压速度最大值
    private int press_speed_max;
    //按压速度目标后大值
    private int press_speed_target_max;
    //按压幅度最小值
    private int press_mag_min;
    //按压幅度目标前小值
    private int press_mag_target_min;
    //按压幅度最大值
    private int press_mag_max;
    //按压幅度目标后大值
    private int press_mag_target_max;
    //送气时间最小值
    private int inflate_time_min;
    //送气时间目标前小值
    private int inflate_time_target_min;
    //送气时间最大值
    private int inflate_time_max;
    //送气时间目标后大值
    private int inflate_time_target_max;
    //潮气量最小值
    private int inflate_vol_min;
    //潮气量目标前小值
    private int inflate_vol_target_min;
    //潮气量最大值
    private int inflate_vol_max;
    //潮气量目标后大值
    private int inflate_vol_target_max;

    /**
     * The accessors come in two blocks: the absolute bounds first, then the target bounds starting
     * at getPress_speed_target_min.
     */
    public int getPress_speed_min() {
        return press_speed_min;
    }

    public void setPress_speed_min(int press_speed_min) {
        this.press_speed_min = press_speed_min;
    }

    public int getPress_speed_max() {
        return press_speed_max;
    }

    public void setPress_speed_max(int press_speed_max) {
        this.press_speed_max = press_speed_max;
    }

    public int getPress_mag_min() {
        return press_mag_min;
    }

    public void setPress_mag_min(int press_mag_min) {
        this.press_mag_min = press_mag_min;
    }

    public int getPress_mag_max() {
        return press_mag_max;
    }

    public void setPress_mag_max(int press_mag_max) {
        this.press_mag_max = press_mag_max;
    }

    public int getInflate_time_min() {
        return inflate_time_min;
    }

    public void setInflate_time_min(int inflate_time_min) {
        this.inflate_time_min = inflate_time_min;
    }

    public int getInflate_time_max() {
        return inflate_time_max;
    }

    public void setInflate_time_max(int inflate_time_max) {
        this.inflate_time_max = inflate_time_max;
    }

    public int getInflate_vol_min() {
        return inflate_vol_min;
    }

    public void setInflate_vol_min(int inflate_vol_min) {
        this.inflate_vol_min = inflate_vol_min;
    }

    public int getInflate_vol_max() {
        return inflate_vol_max;
    }

    public void setInflate_vol_max(int inflate_vol_max) {
        this.inflate_vol_max = inflate_vol_max;
    }

    /**
     * The target-band fields are also overwritten by the string setters setPressMag,
     * setPressSpeed, setInflateTime and setInflateVol.
     */
    public int getPress_speed_target_min() {
        return press_speed_target_min;
    }

    public void setPress_speed_target_min(int press_speed_target_min) {
        this.press_speed_target_min = press_speed_target_min;
    }

    public int getPress_speed_target_max() {
        return press_speed_target_max;
    }

    public void setPress_speed_target_max(int press_speed_target_max) {
        this.press_speed_target_max = press_speed_target_max;
    }

    public int getPress_mag_target_min() {
        return press_mag_target_min;
    }

    public void setPress_mag_target_min(int press_mag_target_min) {
        this.press_mag_target_min = press_mag_target_min;
    }

    public int getPress_mag_target_max() {
        return press_mag_target_max;
    }

    public void setPress_mag_target_max(int press_mag_target_max) {
        this.press_mag_target_max = press_mag_target_max;
    }

    public int getInflate_time_target_min() {
        return inflate_time_target_min;
    }

    public void setInflate_time_target_min(int inflate_time_target_min) {
        this.inflate_time_target_min = inflate_time_target_min;
    }

    public int getInflate_time_target_max() {
        return inflate_time_target_max;
    }

    public void setInflate_time_target_max(int inflate_time_target_max) {
        this.inflate_time_target_max = inflate_time_target_max;
    }

    public int getInflate_vol_target_min() {
        return inflate_vol_target_min;
    }

    public void setInflate_vol_target_min(int inflate_vol_target_min) {
        this.inflate_vol_target_min = inflate_vol_target_min;
    }

    public int getInflate_vol_target_max() {
        return inflate_vol_target_max;
    }

    public void setInflate_vol_target_max(int inflate_vol_target_max) {
        this.inflate_vol_target_max = inflate_vol_target_max;
    }

    /**
     * Parses the depth target band, top line first: setPressMag("60", "50") stores target max 60
     * and target min 50, and leaves press_mag_min and press_mag_max as they were. If the arguments
     * are swapped, the band is stored inverted with no error.
     */
    public void setPressMag(String magTopFitLineStr, String magBottomFitLine){
        press_mag_target_max = Integer.parseInt(magTopFitLineStr);
        // Integer.parseInt throws NumberFormatException for null, empty, decimal or space-padded
        // text. If only this second parse fails, the target max has already changed while the
        // target min keeps its old value.
        press_mag_target_min = Integer.parseInt(magBottomFitLine);
    }
    /**
     * Uses the same top-then-bottom order for the rate band; e.g. ("120", "100") gives target max
     * 120 and target min 100.
     */
    public void setPressSpeed(String speedTopFitLine, String speedBottomFitLine){
        press_speed_target_max = Integer.parseInt(speedTopFitLine);
        press_speed_target_min = Integer.parseInt(speedBottomFitLine);
    }
    /**
     * Sets the inflation-time band with the same order and parse rules; the values are stored as
     * plain ints with no unit conversion.
     */
    public void setInflateTime(String timeTopFitLine, String timeBottomFitLine){
        inflate_time_target_max = Integer.parseInt(timeTopFitLine);
        inflate_time_target_min = Integer.parseInt(timeBottomFitLine);
    }
    /**
     * Sets the tidal-volume band; a leading sign such as "-5" parses, so negative bounds are
     * accepted.
     */
    public void setInflateVol(String volTopFitLine, String volBottomFitLine){
        inflate_vol_target_max = Integer.parseInt(volTopFitLine);
        inflate_vol_target_min = Integer.parseInt(volBottomFitLine);
    }
}
