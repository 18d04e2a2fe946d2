/*
 * Walks a frame down a singly linked list of parsers: each link either handles the frame in
 * doParser or forwards the same fromType and frame.
 */
package com.syvanix.cpr100ghonghui.command.parser;

import java.util.List;

/**
 * One link of the chain CmdParserHolder builds: a frame is handled by the first parser that needs
 * it; a frame no parser needs is dropped.
 */
public abstract class CmdParser {
    /**
     * Declared here for subclasses; nothing in this class reads it.
     */
    protected List<String> usefulHeadList;

    private CmdParser nextParser;

    public void setNextParser(CmdParser nextParser) {
        this.nextParser = nextParser;
    }

    public CmdParser getNextParser() {
        return nextParser;
    }

    /**
     * The order of setNextParser calls sets the priority.
     */
    public void parser(String fromType, SerialCommand cmd) {
        if (needParser(cmd)) {
            doParser(fromType, cmd);
        } else if (nextParser != null) {
            nextParser.parser(fromType, cmd);
        }
    }

    protected abstract boolean needParser(SerialCommand cmd);

    protected abstract void doParser(String fromType, SerialCommand cmd);
}
