/*
 * Link in the CmdParser chain that claims frames whose header byte is "05". It passes the frame's
 * whole byte array and the source tag to a BatteryHelper. An exception from the helper is only
 * logged, so the frame is lost and the stream carries on.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import com.syvanix.cpr100ghonghui.mainModel.battery.BatteryHelper;

public class BatteryParser extends CmdParser {
    private String header = "05";

    BatteryHelper helper;

    public BatteryParser(BatteryHelper helper) {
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
