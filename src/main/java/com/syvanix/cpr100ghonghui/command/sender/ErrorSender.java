/*
 * Sender with header "A3". Its data is the array passed to the base class constructor.
 */
package com.syvanix.cpr100ghonghui.command.sender;

public class ErrorSender extends AbsCommonCmdSender {


    public ErrorSender(String[] data) {
        super(data);
    }



    @Override
    protected String[] indicateData() {
        return data;
    }

    @Override
    protected String indicateHeader() {
        return "A3";
    }


}
