/*
 * Shows a number over a circle that flashes and fades. updateText sets the number, and startAnim
 * makes the circle opaque and fades it out over half a second. stopAnim and reset hide the circle,
 * and reset also puts the number back to 0. initView is protected so a subclass can inflate
 * another layout and fill count and background itself.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class AnimTextView extends LinearLayout {

    private Context context;

    private LayoutInflater mInflater;
    private int duration = 500;

    private View view;

    private Animation hideAnimation;

    protected View background;
    protected TextView count;

    public AnimTextView(Context context) {
        this(context,null);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context=context;
        mInflater=LayoutInflater.from(context);
        initView();
        initAnimation();
    }

    /**
     * Called from the constructor before initAnimation; it must set count and background, which
     * the public methods rely on.
     */
    protected void initView(){
        view = mInflater.inflate(R.layout.view_anim_text,this,true);
        count = findViewById(R.id.anim_text);
        background = (BaseCircleView) findViewById(R.id.anim_text_background);

    }

    private void initAnimation(){
        hideAnimation = new AlphaAnimation(1.0f,0.0f);
        hideAnimation.setDuration(duration);
        hideAnimation.setFillAfter(true);
    }

    public void updateText(int number){
        // Appending an empty string turns the int into its decimal text, e.g. 7 becomes "7".
        count.setText(number+"");
    }

    public void startAnim(){
        background.setAlpha(1.0f);
        background.startAnimation(hideAnimation);
    }

    public void stopAnim(){
        background.clearAnimation();
        background.setAlpha(0.0f);
    }

    public void reset(){
        background.clearAnimation();
        background.setAlpha(0.0f);
        count.setText("0");
    }
}
