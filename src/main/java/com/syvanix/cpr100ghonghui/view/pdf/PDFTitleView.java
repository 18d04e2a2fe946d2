/*
 * Inflates a single-title layout and shows the text given to the constructor in its pdf_view_title
 * TextView.
 */
package com.syvanix.cpr100ghonghui.view.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class PDFTitleView extends LinearLayout {

    private Context context;

    private TextView title;
    /**
     * Holds the constructor argument only so init can read it.
     */
    private String text;

    public PDFTitleView(Context context, String text) {
        this(context, null, text);
    }

    public PDFTitleView(Context context, AttributeSet attrs, String text) {
        this(context, attrs, 0, text);
    }

    public PDFTitleView(Context context, AttributeSet attrs, int defStyleAttr, String text) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The text must be stored before inflation and init, because init reads this field to fill
        // the title.
        this.text = text;
        LayoutInflater.from(context).inflate(R.layout.pdf_title_text_view, this);
        init();
    }

    private void init() {
        title = findViewById(R.id.pdf_view_title);
        title.setText(text);
    }
}
