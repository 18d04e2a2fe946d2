/*
 * Inflates a layout holding one text view and shows a frequency number in it.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class ConnectFrequencyLayout extends LinearLayout {
    public ConnectFrequencyLayout(Context context) {
       this(context,null);
    }

    public ConnectFrequencyLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public ConnectFrequencyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Attaching to this layout makes the inflated views its children, so init can look up the
        // text view.
        view = mInflater.inflate(R.layout.layout_connect_frequency_view,this,true);

        init(view);
    }

    private TextView frequencyText;

    private View view;
    private LayoutInflater mInflater;
    private Context context;

    private void init(View view){
        frequencyText = view.findViewById(R.id.connect_frequency_text);
    }

    /**
     * Replaces the text rather than appending to it, so calling with 110 and then 98 leaves "98".
     */
    public void addFrequency(int frequency){
        frequencyText.setText(""+frequency);
    }
}
