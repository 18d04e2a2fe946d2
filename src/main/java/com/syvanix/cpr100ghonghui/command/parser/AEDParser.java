/*
 * Link in the CmdParser chain that claims frames whose header byte is "08". It hands each claimed
 * frame's whole byte array, with the source tag, to an AEDHelper. Any exception from the helper is
 * logged and that frame is dropped.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import com.syvanix.cpr100ghonghui.event.helper.AEDHelper;

public class AEDParser extends CmdParser {
    private String header = "08";

    AEDHelper helper;

    public AEDParser(AEDHelper helper) {
        this.helper = helper;
    }

    @Override
    protected boolean needParser(SerialCommand cmd) {
        return cmd.getHeader().equals(header);
    }

    @Override
    protected void doParser(String fromType, SerialCommand cmd) {
        try {
            helper.translateCmd(fromType,cmd.getData());
        } catch (Exception e) {
            Log.e("zhushen", "do parser exception = " + e);
        }
    }


}
