/*
 * Holds one legend entry's text, fixed at construction and read through getText.
 */
package com.syvanix.cpr100ghonghui.view.chart;

/**
 * One legend entry of the pie chart.
 */
public class PieItem {

    private String text;

    public PieItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
