/*
 * Link in the CmdParser chain that claims frames with header "04". It passes the whole byte array
 * and source tag to an EventHelper, logging and dropping the frame if the helper throws.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import com.syvanix.cpr100ghonghui.event.helper.EventHelper;

public class EventParser extends CmdParser {
    EventHelper eventHelper;

    public EventParser(EventHelper eventHelper) {
        this.eventHelper = eventHelper;
    }

    @Override
    protected boolean needParser(SerialCommand cmd) {
        return cmd.getHeader().equals("04");
    }

    @Override
    protected void doParser(String fromType, SerialCommand cmd) {
        try {
            eventHelper.translateCmd(fromType,cmd.getData());
        } catch (Exception e) {
            Log.e("zhushen", "do parser exception = " + e);
        }
    }
}
