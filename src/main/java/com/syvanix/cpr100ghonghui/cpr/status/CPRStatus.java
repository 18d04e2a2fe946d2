/*
 * Overall session state; CPRTimer counts seconds only in OPERATING and PAUSE.
 */
package com.syvanix.cpr100ghonghui.cpr.status;

public enum CPRStatus {
    DEFAULT,
    STOP,
    OPERATING,
    PAUSE
}
