/*
 * Sender that always supplies header "00" with the single data byte "A0".
 */
package com.syvanix.cpr100ghonghui.command.sender;

public class ConnectSender extends AbsCommonCmdSender {


    @Override
    protected String[] indicateData() {
        return new String[]{"A0"};
    }

    @Override
    protected String indicateHeader() {
        return "00";
    }
}
