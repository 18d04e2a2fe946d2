/*
 * Inflates a three-label layout into this LinearLayout and shows a green, a yellow and a red text
 * in it. Every constructor ends in the three-argument one. That constructor inflates the layout,
 * reads the starting texts from XML attributes, binds the three TextViews and then writes the
 * texts into them. setText later replaces all three texts at once.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class CprLabelTextView extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    View view;
    private String greenText;
    private String yellowText;
    private String redText;
    private TextView greenTextView;
    private TextView yellowTextView;
    private TextView redTextView;


    public CprLabelTextView(Context context) {
        this(context, null);
    }

    public CprLabelTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CprLabelTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's views become children of this view and inflate
        // returns this view itself, so the lookups in init search those children.
        view = mInflater.inflate(R.layout.view_cpr_label_text, this, true);
        // initAttr must run before init, because refreshBasic inside init writes the texts that
        // initAttr has just read.
        initAttr(attributeSet);
        init();
    }

    private void initAttr(AttributeSet attributeSet) {
        // Attributes are read by position in the styleable: index 0 goes to green, 1 to red and 2
        // to yellow. An attribute left out of the XML yields null.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CprLabelTextView);
        greenText = typedArray.getString(0);
        yellowText = typedArray.getString(2);
        redText = typedArray.getString(1);
    }

    private void init() {
        greenTextView = view.findViewById(R.id.cpr_label_text_green);
        yellowTextView = view.findViewById(R.id.cpr_label_text_yellow);
        redTextView = view.findViewById(R.id.cpr_label_text_red);
        refreshBasic();
    }

    private void refreshBasic() {
        greenTextView.setText(greenText);
        yellowTextView.setText(yellowText);
        redTextView.setText(redText);
    }

    /**
     * Each argument overwrites its field, so passing null for one colour replaces that label's
     * text rather than keeping the old one.
     */
    public void setText(String green, String yellow, String red) {
        greenText = green;
        yellowText = yellow;
        redText = red;
        refreshBasic();
    }

}
