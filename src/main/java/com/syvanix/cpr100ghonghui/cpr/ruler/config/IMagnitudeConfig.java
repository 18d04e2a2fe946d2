/*
 * CPRDataConfig calls it per press with depth, release and position, per inflation with stomach
 * and volume.
 */
package com.syvanix.cpr100ghonghui.cpr.ruler.config;

import com.syvanix.cpr100ghonghui.cpr.model.PressPosition;

public interface IMagnitudeConfig {
    void isStomach(boolean isStomach);

    void volume(Target target);

    void position(PressPosition pressPosition);

    void magnitude(Target target);

    void release(boolean isReleaseRight);
}
