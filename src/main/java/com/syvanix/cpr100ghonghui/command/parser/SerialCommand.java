/*
 * Holds one frame as an array of two-character hex bytes. The constructor removes spaces, logs
 * every frame except the empty "FFFC", and has parseData fill both the data array and the header.
 * The data array keeps the start and end marks, so callers index the payload from position 2.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SerialCommand {
    public static final String START = "FF";
    public static final String END = "FC";

    private int dataLength;
    private String header;
    private String[] data;

    private boolean broken;

    public SerialCommand(String cmd) {
        String trimmed = cmd.replaceAll(" ", "");

        // This test uses the untrimmed input, so "FF FC" written with a space is still logged.
        if(!cmd.equals("FFFC")){
            Log.e("doParser", "cmd = " + trimmed + " " + System.currentTimeMillis());
        }

        parseData(trimmed);
    }

    private String repairCmd(String cmd) {
        setBroken(true);
        int middleIadx = (cmd.length() + 1) / 2;

        StringBuilder sb = new StringBuilder(cmd);
        return sb.toString();
    }

    // splits the hex string into two-character bytes; the header is the byte after the start mark
    private void parseData(String cmd) {
        List<String> dataList = new ArrayList<>();
        // An odd length drops the last character. For example, "FF0FC" gives dataLength 2 and the
        // bytes FF and 0F, so its header is "0F".
        dataLength = cmd.length() / 2;

        for (int i = 0; i < dataLength; i++) {
            int start = 0 + i * 2;
            dataList.add(cmd.substring(start, start + 2));
        }

        // Input shorter than four characters throws here. The pieces built by CmdParserHolder are
        // at least "FFFC", which yields the header "FC".
        String h = cmd.substring(2, 4);
        setHeader(h);
        setData(dataList.toArray(new String[dataList.size()]));

    }


    public boolean isBroken() {
        return broken;
    }

    public void setBroken(boolean broken) {
        this.broken = broken;
    }


    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }


}
