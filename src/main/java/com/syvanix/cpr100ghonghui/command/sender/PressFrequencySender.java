/*
 * Sender with header "A1", the same as ModeSender. Its data is the string array given to its
 * constructor.
 */
package com.syvanix.cpr100ghonghui.command.sender;

public class PressFrequencySender extends AbsCommonCmdSender {


    public PressFrequencySender(String[] data) {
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
