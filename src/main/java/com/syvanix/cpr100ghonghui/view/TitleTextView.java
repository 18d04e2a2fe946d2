/*
 * Shows one line of title text from view_title_text. The text comes from the XML attribute text
 * and can be replaced from code with setTitle.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class TitleTextView extends LinearLayout {
    private View view;
    private LayoutInflater mInflater;
    private Context context;


    private TypedArray array;

    private TextView titleText;
    private String text;


    public TitleTextView(Context context) {
        this(context, null);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_title_text, this, true);

        // The TypedArray is kept in a field only until initAttr recycles it, and it must not be
        // read after that.
        array = context.obtainStyledAttributes(attrs, R.styleable.TitleTextView);

        initAttr();

        init();
    }


    private void initAttr() {
        text = array.getString(R.styleable.TitleTextView_text);
        array.recycle();
    }

    private void init() {
        // This search covers the children that the inflate above added to this layout.
        titleText = findViewById(R.id.title_text);

        titleText.setText(text);
    }


    /**
     * Changes only the shown text; the text field keeps the XML value.
     */
    public void setTitle(String text) {
        titleText.setText(text);
    }
}
