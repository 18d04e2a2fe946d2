/*
 * Five shared senders, each sending a one-byte state code behind header A2. The private
 * constructor means no other codes can be created outside this class.
 */
package com.syvanix.cpr100ghonghui.command.sender;

/**
 * State commands under header "A2". The data codes are this project's choice and the manikin
 * stand-in follows them: 00 init, 01 initCPR, 02 reset, 03 CPRComplete, 04 CPRFailed.
 */
public class StateSender extends AbsCommonCmdSender {

    public final static StateSender init = new StateSender("00");
    public final static StateSender initCPR = new StateSender("01");
    public final static StateSender reset = new StateSender("02");
    public final static StateSender CPRComplete = new StateSender("03");
    public final static StateSender CPRFailed = new StateSender("04");

    private StateSender(String data) {
        super(data);
    }

    @Override
    protected String[] indicateData() {
        // Returns the one-element array built by the String constructor, for example {"02"} for
        // reset, which gives the frame "FFA202FC".
        return data;
    }

    @Override
    protected String indicateHeader() {
        return "A2";
    }
}
