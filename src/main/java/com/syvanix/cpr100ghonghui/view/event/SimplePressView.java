/*
 * Shows a press count as text with a red background that flashes and fades. The fade is built
 * before the views are looked up. startAnim makes the background opaque and fades it out, and
 * stopAnim hides it at once. addCount counts and flashes, while updateCount and reset only change
 * the text.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class SimplePressView extends LinearLayout {
    //持续时间
    private int duration = 500;
    //背景动画
    private Animation hideAnimation;
    private ImageView background;
    private TextView textView;
    //本身的用于相应事件的次数
    private int count;
    //上下文
    private Context context;
    private LayoutInflater mInflater;
    //整个view
    private View view;


    public SimplePressView(Context context) {
        this(context, null);
    }

    public SimplePressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context= context;
        this.mInflater = LayoutInflater.from(context);
        count=0;
        view = mInflater.inflate(R.layout.view_simple_press, this, true);
        initAnim();
        initView();
    }

    private void initAnim(){
        // Goes from opaque to transparent over duration, 500 ms, and keeps the transparent end
        // state.
        hideAnimation = new AlphaAnimation(1.0f,0f);
        hideAnimation.setDuration(duration);
        hideAnimation.setFillAfter(true);
    }

    private void initView(){
        background = view.findViewById(R.id.anim_press_red_background);
        textView = view.findViewById(R.id.simple_press_text);
        // 先把透明度到0，显示的时候在把透明度恢复到1
        background.setAlpha(0f);
    }

    /**
     * Adds one, flashes the background and shows the new count.
     */
    public void addCount(){
        count++;
        startAnim();
        refreshUI();
    }

    public void updateCount(int count){
        this.count= count;
        refreshUI();
    }

    public void startAnim(){

        Log.e("dev_trace","center start anim");
        //开启背景动画
        background.setAlpha(1f);
        // Alpha goes to 1 first because the background rests at 0; calling again restarts the fade
        // from opaque.
        background.startAnimation(hideAnimation);
    }

    public void stopAnim(){
        // Drops the held end state of the fade and sets alpha 0, so the background is hidden with
        // no animation.
        background.clearAnimation();
        background.setAlpha(0f);
    }

    public void reset(){
        count=0;
        refreshUI();
    }

    //更新UI
    private void refreshUI(){
        textView.setText(String.valueOf(count));
    }


}
