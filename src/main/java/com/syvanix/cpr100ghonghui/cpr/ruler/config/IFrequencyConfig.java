/*
 * CPRDataConfig calls it with each press rate and inflation time grade.
 */
package com.syvanix.cpr100ghonghui.cpr.ruler.config;

public interface IFrequencyConfig {
    void inflateTime(Target target);

    void frequency(Target target);
}
