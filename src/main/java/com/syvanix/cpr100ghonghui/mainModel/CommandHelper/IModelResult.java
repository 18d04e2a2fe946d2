/*
 * Callbacks that ResultHelper fires with the whole raw command string.
 */
package com.syvanix.cpr100ghonghui.mainModel.CommandHelper;

public interface IModelResult {
    //自动模式下，本轮小循环步骤成功反馈
    void ModelSuccess(String dstId);
    //自动模式下，本轮小循环步骤失败反馈
    void ModelFailed(String dstId);
}
