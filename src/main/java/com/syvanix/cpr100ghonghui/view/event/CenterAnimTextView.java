/*
 * Reuses AnimTextView's number and fade behaviour but binds it to a centre layout with its own
 * text and circle ids.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class CenterAnimTextView extends AnimTextView {

    private Context context;

    private LayoutInflater mInflater;
    private View view;

    public CenterAnimTextView(Context context) {
        this(context,null);
    }

    public CenterAnimTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CenterAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        mInflater=LayoutInflater.from(context);
        initView();

    }

    @Override
    protected void initView(){
        // The superclass constructor calls this override before mInflater here is set, so that
        // first inflate throws and is only logged. The layout is then inflated on the second call,
        // made from this class's constructor.
        try {
            view = mInflater.inflate(R.layout.view_anim_text_center,this,true);
        }catch (Exception e){
            Log.e("e",e.toString());
        }


        count = findViewById(R.id.anim_text_center);
        background = (BaseCircleView) findViewById(R.id.anim_text_background_center);

    }
}
