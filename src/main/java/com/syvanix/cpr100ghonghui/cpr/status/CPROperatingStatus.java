/*
 * Phase within a session; CPRTimer counts only PRESS as pressing time.
 */
package com.syvanix.cpr100ghonghui.cpr.status;

public enum CPROperatingStatus {
    INFLATE,
    PRESS,
    INTERRUPT
}
