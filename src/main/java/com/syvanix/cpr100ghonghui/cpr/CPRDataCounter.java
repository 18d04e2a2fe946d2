/*
 * Tallies the outcome of each press and inflation in one CPR run, fed through the IMagnitudeConfig
 * and IFrequencyConfig callbacks, and turns the press tallies into whole-number percentages. Each
 * callback uses a switch over the enum or boolean it receives to pick one slot of a small int
 * array and bumps it. magnitude and volume also bump the running totals. Callers read the arrays
 * through the getters and call clear between runs.
 */
package com.syvanix.cpr100ghonghui.cpr;

import com.syvanix.cpr100ghonghui.cpr.model.PressPosition;
import com.syvanix.cpr100ghonghui.cpr.ruler.config.IFrequencyConfig;
import com.syvanix.cpr100ghonghui.cpr.ruler.config.IMagnitudeConfig;
import com.syvanix.cpr100ghonghui.cpr.ruler.config.Target;

/**
 * 一次cpr过程中，按压数据统计
 */
public class CPRDataCounter implements IMagnitudeConfig, IFrequencyConfig {
    /**
     * Only magnitude increments this, so it is the denominator for all three percent methods,
     * including those whose numerators come from position or release.
     */
    private int pressTotalCount = 0;
    private int inflateTotalCount = 0;

    /**
     * Slots follow Target order NORMAL, OVER, LACK; inflate and inflate_time use the same layout.
     */
    private int[] press = new int[3];
    /**
     * Slots are CENTER, TOP, BOTTOM, LEFT, RIGHT, ERROR; press_release and stomach hold the true
     * count at index 0 and the false count at index 1.
     */
    private int[] press_position = new int[6];
    private int[] press_release = new int[2];

    private int[] inflate = new int[3];
    private int[] stomach = new int[2];
    private int[] inflate_time = new int[3];

    /**
     * Fresh arrays are allocated rather than zeroed, so an array a caller got from a getter before
     * clear keeps its old counts and sees no later updates.
     */
    public void clear() {
        pressTotalCount = 0;
        inflateTotalCount = 0;

        press = new int[3];
        press_position = new int[6];
        press_release = new int[2];

        inflate = new int[3];
        stomach = new int[2];
        inflate_time = new int[3];
    }

    @Override
    public void frequency(Target target) {
    }

    @Override
    public void magnitude(Target target) {
        // The total rises before the switch, so a Target outside the three cases counts toward the
        // total but toward no slot.
        pressTotalCount++;
        switch (target) {
            case NORMAL:
                press[0]++;
                break;
            case OVER:
                press[1]++;
                break;
            case LACK:
                press[2]++;
                break;
        }
    }

    @Override
    public void position(PressPosition position) {
        switch (position) {
            case CENTER:
                press_position[0]++;
                break;
            case TOP:
                press_position[1]++;
                break;
            case BOTTOM:
                press_position[2]++;
                break;
            case LEFT:
                press_position[3]++;
                break;
            case RIGHT:
                press_position[4]++;
                break;
            case ERROR:
                press_position[5]++;
                break;
        }
    }

    @Override
    public void release(boolean isReleaseRight) {
        if (isReleaseRight) {
            press_release[0]++;
        } else {
            press_release[1]++;
        }
    }

    @Override
    public void volume(Target target) {
        inflateTotalCount++;
        switch (target) {
            case NORMAL:
                inflate[0]++;
                break;
            case OVER:
                inflate[1]++;
                break;
            case LACK:
                inflate[2]++;
                break;
        }
    }

    @Override
    public void isStomach(boolean isStomach) {
        if (isStomach) {
            stomach[0]++;
        } else {
            stomach[1]++;
        }
    }

    @Override
    public void inflateTime(Target target) {
        switch (target) {
            case NORMAL:
                inflate_time[0]++;
                break;
            case OVER:
                inflate_time[1]++;
                break;
            case LACK:
                inflate_time[2]++;
                break;
        }
    }

    //<editor-fold desc="getter method...">
    public int[] getPress_position() {
        return press_position;
    }

    public int[] getStomach() {
        return stomach;
    }

    public int[] getPress() {
        return press;
    }

    public int[] getPress_release() {
        return press_release;
    }

    public int[] getInflate() {
        return inflate;
    }

    public int[] getInflate_time() {
        return inflate_time;
    }

    //</editor-fold>

    //<editor-fold desc="抽象出来的比例方法">
    public int getPressPosCorrectPercent() {
        // Integer division truncates, e.g. 7 centered presses out of 9 give 700 / 9 = 77; zero
        // presses return 0 instead of dividing by zero.
        return pressTotalCount == 0 ? 0 : press_position[0] * 100 / pressTotalCount;
    }

    public int getReleaseCorrectPercent() {
        return pressTotalCount == 0 ? 0 : press_release[0] * 100 / pressTotalCount;
    }

    public int getDepthCorrectPercent() {
        return pressTotalCount == 0 ? 0 : press[0] * 100 / pressTotalCount;
    }
    //</editor-fold>
}
