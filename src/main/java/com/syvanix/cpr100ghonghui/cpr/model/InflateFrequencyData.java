/*
 * Inflation timing record; CPRDataConfig compares inflateTime against its inflate_time_min..max
 * bounds, inclusive.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

public class InflateFrequencyData extends FrequencyData {
    private int inflateTime;

    public int getInflateTime() {
        return inflateTime;
    }

    public void setInflateTime(int inflateTime) {
        this.inflateTime = inflateTime;
    }
}
