package com.syvanix.cpr100ghonghui.mainModel;

/**
 * 模型运行模式枚举类
 */
public enum Mode {
    /**
     * 普及模式，机器会提示进行相关操作，该状态下机器会自动评判整个cpr操作过程
     */
    POPULARIZE,
    /**
     * 实操版本，代替实际cpr训练，并给出评分
     */
    ACTUAL
}
