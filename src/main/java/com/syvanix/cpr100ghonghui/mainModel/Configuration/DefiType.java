package com.syvanix.cpr100ghonghui.mainModel.Configuration;

/**
 * Selects the asl code sent to the model, or no asl command for IGNORE.
 */
public enum DefiType {
    /**
     * 具有AED功能，输入asl 01代码
     * */
    YES,
    /**
     * 不具有AED功能，输入asl 02代码
     * */
    NO,
    /**
     * 忽略，不要给MODEL发送ASL指令
     * */
    IGNORE
}
