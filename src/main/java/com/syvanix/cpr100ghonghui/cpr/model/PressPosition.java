/*
 * Press location result: CENTER when correct, four off-centre directions, or ERROR.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

/**
 * 按压位置
 */
public enum PressPosition {
    CENTER,TOP,BOTTOM,LEFT,RIGHT,ERROR

}
