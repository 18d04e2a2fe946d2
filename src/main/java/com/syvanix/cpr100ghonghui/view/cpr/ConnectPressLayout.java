/*
 * Wraps a ConnectPressView in an inflated layout and forwards each depth value to it, so callers
 * only deal with this layout.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;

public class ConnectPressLayout extends LinearLayout {
    public ConnectPressLayout(Context context) {
        this(context,null);
    }

    public ConnectPressLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ConnectPressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Inflating into this layout with attach set to true places the bar view inside it before
        // init looks it up.
        view = mInflater.inflate(R.layout.view_connect_press,this,true);
        init(view);
    }

    private ConnectPressView pressView;
    private View view;
    private LayoutInflater mInflater;
    private Context context;

    private void init(View view){
        pressView = view.findViewById(R.id.connect_press_realtime_view);
    }

    /**
     * Passes the value on unchanged; the bar view stores it and redraws.
     */
    public void setData(int value){
        pressView.setData(value);
    }
}
