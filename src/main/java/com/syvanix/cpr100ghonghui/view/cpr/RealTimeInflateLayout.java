/*
 * Inflates a layout with a lung graphic and a text label. setData passes one volume value to the
 * lung view and shows the same number with a 毫升 (millilitre) suffix.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class RealTimeInflateLayout extends LinearLayout{

    private Context context;
    private LayoutInflater mInflater;

    private LungView lungView;
    private TextView lungTextView;
    private View view;

    public RealTimeInflateLayout(Context context) {
        this(context, null);
    }

    public RealTimeInflateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeInflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The inflated children are attached to this layout, and init then looks them up inside
        // the returned view.
        view = mInflater.inflate(R.layout.view_real_time_inflate, this, true);

        init(view);
    }

    private void init(View view) {
        lungView = view.findViewById(R.id.real_time_inflate_lung);
        lungTextView = view.findViewById(R.id.real_time_inflate_lung_text);
    }


    /**
     * 设置数据
     */
    public void setData(int value){
        lungView.setData(value);
        // A value of 500 shows as "500毫升"; joining the int to a string keeps setText from reading
        // it as a resource id.
        lungTextView.setText(value+"毫升");
    }


}
