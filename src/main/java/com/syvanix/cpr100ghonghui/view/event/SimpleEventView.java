/*
 * Shows one manikin event as an icon that turns from grey to green once the event happens, with an
 * optional count. The icons, and whether the count may show, come from XML attributes read once in
 * the constructor. triggerEvent and clear then change count and isOperated and redraw through
 * refresh.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

/**
 * 有关模拟人操作事件的视图
 */
public class SimpleEventView extends FrameLayout {
    private TextView countText;
    //灰色图标
    private ImageView event_gray;
    //绿色图标
    private ImageView event_green;
    //是否展示事件出现次数
    private boolean isCountVisable=false;
    //事件次数
    private int count;
    //事件是否展示绿色操作图标
    private boolean isOperated=false;


    private Context context;
    private LayoutInflater mInflater;

    //资源数组
    private TypedArray array;
    //整个view
    private View view;

    public SimpleEventView(Context context){
        this(context,null);
    }

    public SimpleEventView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SimpleEventView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_simple_event, this, true);
        // The attributes are read only inside init, so init must run before recycle, and the array
        // is not used after it.
        array = context.obtainStyledAttributes(attrs, R.styleable.SimpleEventView);
        init();
        array.recycle();
    }

    private void init(){
        event_gray = view.findViewById(R.id.simple_event_icon);
        event_green = view.findViewById(R.id.simple_event_icon_operated);
        countText = view.findViewById(R.id.simple_event_count);
        //将控件的灰色按钮资源和绿色按钮资源取出
        int gray_background= array.getResourceId(1,-1);
        int green_background = array.getResourceId(2,-1);
        if(gray_background != -1){
            this.event_gray.setBackground(context.getResources().getDrawable(gray_background,null));
        }
        if(green_background != -1){
            event_green.setBackground(context.getResources().getDrawable(green_background,null));
        }

        isCountVisable= array.getBoolean(0,false);
        refresh();
    }

    /**
     * Exactly one of the two icons is visible. The count shows only when allowed and above 1: the
     * first trigger gives count 1 and no number, and the second shows 2.
     */
    private void refresh(){
        if(isOperated){
            event_green.setVisibility(VISIBLE);
            event_gray.setVisibility(GONE);
        }else{
            event_green.setVisibility(GONE);
            event_gray.setVisibility(VISIBLE);
        }
        if(isCountVisable && count > 1){
            countText.setVisibility(VISIBLE);
            countText.setText(String.valueOf(count));
        }else{
            countText.setVisibility(GONE);
        }
    }

    /**
     * Each call adds one and keeps the icon green until clear.
     */
    public void triggerEvent(){
        Log.e("dev_trace","event view triggerEvent");
        count++;
        isOperated=true;
        refresh();
        postInvalidate();
    }

    public void clear(){
        count=0;
        isOperated=false;
        refresh();
        postInvalidate();
    }
}
