package com.syvanix.cpr100ghonghui.cpr.model;

/**
 * 实时按压吹气卡数据
 */
public class CPRRealTimeData extends  CPRData{
}
