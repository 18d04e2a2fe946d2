/*
 * Counts presses and shows the count as text over a white image that flashes on each press.
 * addCount raises the count, flashes and redraws; updateCount sets the count from outside without
 * flashing; reset zeroes it. The image starts transparent, and each flash makes it opaque and then
 * fades it out over 500 ms.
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

public class CenterPressView extends LinearLayout {

    private Context context;

    private LayoutInflater mInflater;
    private View view;
    private Animation hideAnimation;
    private ImageView background;
    private TextView textView;

    private int count;
    private int duration=500;

    public CenterPressView(Context context) {
        this(context,null);
    }

    public CenterPressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CenterPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context=context;
        mInflater=LayoutInflater.from(context);
        count = 0;
        // Inflated before initView because initView looks the children up through the returned
        // view, which is this layout itself.
        view = mInflater.inflate(R.layout.view_center_press,this,true);
        initAnim();
        initView();
    }

    private void initAnim(){
        hideAnimation = new AlphaAnimation(1.0f,0.0f);
        hideAnimation.setDuration(duration);
        hideAnimation.setFillAfter(true);
    }

    private void initView(){
        background = view.findViewById(R.id.anim_press_white_background);
        textView = view.findViewById(R.id.center_press_text_press_text);
        // Hidden until the first flash; fillAfter on the animation returns it to this hidden look
        // after each fade.
        background.setAlpha(0.0f);
    }

    public void addCount(){
        count++;
        startAnim();
        refreshUI();
    }

    public void updateCount(int count){
        this.count = count;
        refreshUI();
    }

    public void startAnim(){
        Log.e("CenterPress","center start anim");
        background.setAlpha(1.0f);
        background.startAnimation(hideAnimation);
    }

    public void stopAnim(){
        background.clearAnimation();
        background.setAlpha(0.0f);
    }

    public void reset(){
        // Only the number is reset; any running fade continues until stopAnim clears it.
        count = 0;
        refreshUI();
    }

    private void refreshUI(){
        textView.setText(count+"");
    }
}
