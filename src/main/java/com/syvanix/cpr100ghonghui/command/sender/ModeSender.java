/*
 * Sender with header "A1", shared with PressFrequencySender. The base class builds its data from
 * one string.
 */
package com.syvanix.cpr100ghonghui.command.sender;

public class ModeSender extends AbsCommonCmdSender {


    public ModeSender(String data) {
        super(data);
    }



    @Override
    protected String[] indicateData() {
        return data;
    }

    @Override
    protected String indicateHeader() {
        return "A1";
    }


}
