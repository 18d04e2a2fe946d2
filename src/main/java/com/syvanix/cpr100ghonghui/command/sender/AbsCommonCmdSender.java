/*
 * Subclasses supply a header and data parts, and every send call rebuilds the frame with buildCmd.
 * Repository's three overloads then pick the target by ip, by slot or by the current ip.
 */
package com.syvanix.cpr100ghonghui.command.sender;

import com.syvanix.cpr100ghonghui.command.parser.CmdParserHolder;
import com.syvanix.cpr100ghonghui.data.Repository;

import java.util.Locale;

/**
 * Frames a command as the manikin frames its own: FF, header, data bytes, FC, as upper-case hex
 * text with no separators (e.g. "FFA202FC"), and sends it through Repository.sendCmd.
 */
public abstract class AbsCommonCmdSender implements ICmdSender {
    /**
     * Null after the no-argument constructor, so a subclass built that way must not return it from
     * indicateData, or the loop in buildCmd fails.
     */
    protected String[] data;

    public AbsCommonCmdSender() {
    }

    public AbsCommonCmdSender(String[] data) {
        this.data = data;
    }

    public AbsCommonCmdSender(String data) {
        this.data = new String[]{data};
    }

    protected abstract String indicateHeader();

    protected abstract String[] indicateData();

    private String buildCmd() {
        StringBuilder cmd = new StringBuilder(CmdParserHolder.CMD_START).append(indicateHeader());
        for (String item : indicateData()) {
            cmd.append(item);
        }
        // Upper-casing with Locale.US keeps the hex letters the same whatever the device locale
        // is; lower-case data such as "0a" becomes "0A".
        return cmd.append(CmdParserHolder.CMD_END).toString().toUpperCase(Locale.US);
    }

    /**
     * To the manikin at this ip.
     */
    @Override
    public void send(String ip) {
        Repository.INSTANCE.sendCmd(ip, buildCmd());
    }

    /**
     * To the manikin in this slot; a free slot gets nothing.
     */
    @Override
    public void send(int pos) {
        Repository.INSTANCE.sendCmd(pos, buildCmd());
    }

    /**
     * To Repository.curIP.
     */
    @Override
    public void send() {
        Repository.INSTANCE.sendCmd(buildCmd());
    }
}
