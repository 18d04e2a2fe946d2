/*
 * Reassembles frames from a stream of hex text and feeds each one through a linked chain of
 * parsers, which the static initializer builds once. parse prepends the unfinished tail kept from
 * the previous call and splits on the FC-FF boundary between frames. It then rebuilds each piece
 * as FF…FC and hands it to the chain head. The last piece is dispatched only if it already ends in
 * FC; otherwise it waits in lastCMD. The chain and lastCMD are static, so every caller, whatever
 * fromType it passes, shares one buffer.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import com.syvanix.cpr100ghonghui.data.Repository;
import com.syvanix.cpr100ghonghui.mainModel.ModelController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CmdParserHolder {
    public static final String CMD_START = "FF";
    public static final String CMD_END = "FC";

    /**
     * The chain follows HashMap iteration order, not insertion order. The keys only serve to
     * collect the parsers.
     */
    private static Map<String, CmdParser> MAP = new HashMap<>();
    private static CmdParser PARSER = null;

    /**
     * Starts as FC so the first read, which begins with FF, forms the FCFF boundary. For example,
     * "FF0401FC" becomes "FCFF0401FC", which splits into "" and "0401FC".
     */
    private static String lastCMD = CMD_END;

    static {

        MAP.put("CPRParser", new CPRParser(Repository.INSTANCE.getDataHelper()));
        MAP.put("EventParser", new EventParser(Repository.INSTANCE.getEventHelper()));
        MAP.put("DataHelper",new StateParser(ModelController.getInstance().getStateDataHelper()));
        MAP.put("AEDHelper",new AEDParser(Repository.INSTANCE.getAedHelper()));
        MAP.put("BatteryHelper",new BatteryParser(Repository.INSTANCE.getBatteryHelper()));
        MAP.put("ResultHelper", new ResultParser(ModelController.getInstance().getResultHelper()));


        // 以上MAP里面没有的数据不解析

        CmdParser head = null;

        // The first entry becomes PARSER, the chain head. head then moves forward so that each
        // later parser is appended after the previous one.
        Iterator<Map.Entry<String, CmdParser>> iterator = MAP.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CmdParser> next = iterator.next();

            if (head == null) {
                head = next.getValue();
                PARSER = head;
                continue;
            }

            head.setNextParser(next.getValue());
            head = head.getNextParser();
        }
    }


    public static void parse(String fromType, String allCMD) {
        try {
            // prepend the unfinished tail kept from the previous call
            allCMD = lastCMD + allCMD;

            // "FCFF0401FCFF0502FC" splits to "", "0401" and "0502FC". The leading "" becomes the
            // empty frame "FFFC", whose header "FC" no parser claims.
            // The limit -1 keeps a trailing "": a read that ends just after a frame's FF.
            String[] cmdArray = allCMD.split("FCFF", -1);

            for (int i = 0; i < cmdArray.length; i++) {
                // Only the last piece can be incomplete, because every earlier piece was closed by
                // the FC of a following FCFF.
                if (i == cmdArray.length - 1) {
                    String tmp = cmdArray[i];

                    if (tmp.endsWith(CMD_END)) {
                        // The piece already ends in FC, so only FF is added in front. Resetting
                        // lastCMD to FC lets the next read start at a boundary again.
                        SerialCommand s = new SerialCommand(CMD_START + cmdArray[i]);

                        PARSER.parser(fromType, s);
                        lastCMD = CMD_END;
                    } else {
                        // The partial frame is kept with FC FF restored in front, so prepending it
                        // recreates the boundary. For example, the tail "0502" is stored as
                        // "FCFF0502"; the next read "FC" then yields the piece "0502FC".
                        lastCMD = CMD_END + CMD_START + cmdArray[i];
                    }

                } else {

                    PARSER.parser(fromType, new SerialCommand(CMD_START + cmdArray[i] + CMD_END));
                }
            }
        } catch (Exception e) {
            // Any exception while building or dispatching a frame skips the remaining pieces of
            // this read. It is logged together with the combined text.
            Log.e("invalid cmd",allCMD);
        }

    }

}
