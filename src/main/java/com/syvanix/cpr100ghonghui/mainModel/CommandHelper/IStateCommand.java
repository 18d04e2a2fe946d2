/*
 * Listener that StateDataHelper calls when a split state frame reports person initialised or
 * ready.
 */
package com.syvanix.cpr100ghonghui.mainModel.CommandHelper;

public interface IStateCommand {
    /**
     * 人未进入或者被初始化状态，通知到StateController，可在MainActivity进行UI更新
     * */
    void peopleInit();

    /**
     * 人体已放好状态，通知到StateController，可在MainActivity进行UI更新
     * */
    void peopleReady();


}
