/*
 * Inflates the v2 lung layout, holding a LungViewV2 and a text label. setData passes one volume
 * value to the lung view and shows the same number with a 毫升 (millilitre) suffix.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class RealTimeInflateLayout2 extends LinearLayout {

    private Context context;
    private LayoutInflater mInflater;

    private LungViewV2 lungView;
    private TextView lungTextView;
    private View view;

    public RealTimeInflateLayout2(Context context) {
        this(context, null);
    }

    public RealTimeInflateLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeInflateLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The inflated children are attached to this layout, and init looks up the v2 ids inside
        // the returned view.
        view = mInflater.inflate(R.layout.view_real_time_inflate_v2, this, true);

        init(view);
    }

    private void init(View view) {
        lungView = view.findViewById(R.id.real_time_inflate_lung_v2);
        lungTextView = view.findViewById(R.id.real_time_inflate_lung_text_v2);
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
