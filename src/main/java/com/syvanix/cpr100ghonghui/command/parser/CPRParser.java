/*
 * Link in the CmdParser chain that accepts any frame whose header is one of the eleven codes added
 * in the constructor. It forwards the frame with its source tag to a CPRCmdDataHelper. Unlike the
 * single-header parsers, it matches against usefulHeadList, which this class fills but does not
 * declare.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import com.syvanix.cpr100ghonghui.cpr.DataHelper.CPRCmdDataHelper;

import java.util.ArrayList;

public class CPRParser extends CmdParser {

    CPRCmdDataHelper helper;

    public CPRParser( CPRCmdDataHelper cprCmdDataHelper) {
        helper = cprCmdDataHelper;

        // Each instance builds its own list. Matching is an exact string compare, so a lower-case
        // header such as "2a" would not be claimed.
        usefulHeadList = new ArrayList<>();

        usefulHeadList.add("91");


        usefulHeadList.add("21");
        usefulHeadList.add("22");
        usefulHeadList.add("29");
        usefulHeadList.add("41");
        usefulHeadList.add("42");
        usefulHeadList.add("2A");
        usefulHeadList.add("2B");
        usefulHeadList.add("4A");
        usefulHeadList.add("4B");
        usefulHeadList.add("9B");
    }

    @Override
    protected boolean needParser(SerialCommand cmd) {
        return usefulHeadList.contains(cmd.getHeader());

    }

    @Override
    protected void doParser(String fromType, SerialCommand cmd) {
        try {

            // The helper gets the whole frame, marks included. An exception here is logged and
            // the frame dropped.
            helper.translateCmd(fromType,cmd.getData());
        } catch (Exception e) {
            Log.e("zhushen", "do parser exception = " + e);
        }

    }
}
