/*
 * Sender with header "B1" whose data array comes from the single string handed to the base
 * constructor.
 */
package com.syvanix.cpr100ghonghui.command.sender;

public class ModelVolSender extends AbsCommonCmdSender {

    public ModelVolSender(String data) {
        super(data);
    }


    @Override
    protected String[] indicateData() {
        return data;
    }

    @Override
    protected String indicateHeader() {
        return "B1";
    }


}
