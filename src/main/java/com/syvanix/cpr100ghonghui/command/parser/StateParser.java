/*
 * Link in the CmdParser chain that accepts frames with header "00" or "03" through its
 * usefulHeadList. It forwards their byte array and source tag to a StateDataHelper. Exceptions
 * from the helper are logged and the frame is discarded.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import com.syvanix.cpr100ghonghui.mainModel.CommandHelper.StateDataHelper;

import java.util.ArrayList;

public class StateParser extends CmdParser {

    StateDataHelper helper;

    public StateParser( StateDataHelper stateDataHelper) {
        helper = stateDataHelper;

        usefulHeadList = new ArrayList<>();
        usefulHeadList.add("00");
        usefulHeadList.add("03");
    }

    @Override
    protected boolean needParser(SerialCommand cmd) {
        return usefulHeadList.contains(cmd.getHeader());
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
