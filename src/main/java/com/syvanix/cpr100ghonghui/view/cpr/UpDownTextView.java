/*
 * A TextView that either sets text plainly or plays a short slide-up after setting it.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Single line of text; a new text slides in from below.
 */
public class UpDownTextView extends TextView {

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first entry of the list, without animation.
     */
    public void setTextList(ArrayList<String> list) {
        // An empty list leaves the current text as it is.
        if (!list.isEmpty()) {
            setText(list.get(0));
        }
    }

    public void setTextUpAnim(String text) {
        setText(text);
        // Moves the drawing from one own height below into place over 300 ms; layout does not
        // move, and a new call replaces a running slide.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        startAnimation(animation);
    }
}
