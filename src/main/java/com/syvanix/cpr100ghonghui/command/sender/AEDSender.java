/*
 * Sender whose header is always "71" and whose data is the array given to its constructor. Four
 * shared static instances each carry one preset data byte, so callers can reuse them instead of
 * building new senders.
 */
package com.syvanix.cpr100ghonghui.command.sender;

public class AEDSender extends AbsCommonCmdSender {


    public final static AEDSender Ventricular = new AEDSender(new String[]{"21"});
    public final static AEDSender Heartbeat_stop = new AEDSender(new String[]{"40"});
    public final static AEDSender Sinus = new AEDSender(new String[]{"00"});
    public final static AEDSender Death = new AEDSender(new String[]{"60"});



    public AEDSender(String[] data) {
        super(data);
    }



    @Override
    protected String[] indicateData() {
        return data;
    }

    @Override
    protected String indicateHeader() {
        return "71";
    }


}
