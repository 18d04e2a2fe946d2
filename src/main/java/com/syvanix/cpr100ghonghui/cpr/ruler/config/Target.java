/*
 * Grade of a value against an inclusive range: above, inside, or below.
 */
package com.syvanix.cpr100ghonghui.cpr.ruler.config;

public enum  Target {
    OVER,//过大
    NORMAL,
    LACK//不足
}
