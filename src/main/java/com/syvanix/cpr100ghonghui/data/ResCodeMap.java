package com.syvanix.cpr100ghonghui.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Four static lookup maps from string or integer keys to integer values; final fixes only the
 * references, so entries can still be added.
 */
public class ResCodeMap {
    public final static Map<String, Integer> TRAIN_ITEM_ICON_MAP = new HashMap<>();
    public final static Map<Integer, Integer> TOOL_ICON_MAP = new HashMap<>();
    public final static Map<Integer, Integer> TOOL_ICON_SELECT_MAP = new HashMap<>();
    public final static Map<Integer, Integer> TOOL_SELECTED_MAP = new HashMap<>();
}
