/*
 * Declares three no-argument callbacks, named for success, failure and timeout, that an
 * implementer must supply.
 */
package com.syvanix.cpr100ghonghui.mainModel.judge;

public interface IJudge {

    public void Success();

    public void failed();

    public void onTimeOut();

}
