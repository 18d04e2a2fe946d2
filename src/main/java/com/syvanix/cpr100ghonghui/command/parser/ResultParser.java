/*
 * Link in the CmdParser chain that claims frames whose header is "30" or "40". It passes the
 * frame's full byte array and source tag to a ResultHelper. Helper exceptions are logged and go no
 * further, so one bad frame does not stop the frames after it.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import com.syvanix.cpr100ghonghui.mainModel.CommandHelper.ResultHelper;

import java.util.ArrayList;

public class ResultParser extends CmdParser {


    ResultHelper helper;

    public ResultParser(ResultHelper resultHelper) {
        helper = resultHelper;

        usefulHeadList = new ArrayList<>();
        usefulHeadList.add("30");
        usefulHeadList.add("40");
    }

    @Override
    protected boolean needParser(SerialCommand cmd) {
        return usefulHeadList.contains(cmd.getHeader());
    }

    @Override
    protected void doParser(String fromType,SerialCommand cmd) {
        try {
            helper.translateCmd(fromType,cmd.getData());
        } catch (Exception e) {
            Log.e("zhushen", "do parser exception = " + e);
        }
    }
}
