/*
 * Inflates the real-time press layout and passes each value set on it on to the RealTimePressView
 * inside, adding no display of its own.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;

public class RealTimePressLayout extends LinearLayout {

    private Context context;
    private LayoutInflater mInflater;

    private RealTimePressView pressView;
    private View view;

    public RealTimePressLayout(Context context) {
        this(context, null);
    }

    public RealTimePressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimePressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The layout's children are attached to this LinearLayout, so the press view is found
        // inside the inflated view.
        view = mInflater.inflate(R.layout.view_real_time_press, this, true);

        init(view);
    }

    private void init(View view) {
        pressView = view.findViewById(R.id.main_press_realtime_view);
    }

    public void setData(int value){
        // The value is passed on unchanged; this layout keeps no copy of it.
        pressView.setData(value);
    }
}
