/*
 * Marks a record as an inflation or a press; magnitude constructors fix it.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

public enum CPRDataType {
    INFLATE,PRESS

}
