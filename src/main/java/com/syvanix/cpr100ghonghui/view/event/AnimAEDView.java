/*
 * Wraps the inflated AED layout in a fade-out flash. The layout starts fully transparent, and
 * startAnim makes it opaque and then fades it back out over five seconds. stopAnim and reset both
 * cut the fade short and hide the layout again.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;

public class AnimAEDView extends LinearLayout {


    private Context context;
    /**
     * Fade length in milliseconds; it is read only when the constructor builds the animation.
     */
    private int duration = 5000;
    private View view;

    private LayoutInflater mInflater;

    private Animation hideAnimation;

    public AnimAEDView(Context context) {
        this(context,null);
    }

    public AnimAEDView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnimAEDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        mInflater=LayoutInflater.from(context);
        initView();
        initAnimation();
    }

    private void initView(){
        // With attachToRoot true, inflate returns this layout itself, so the alpha calls below act
        // on the whole view.
        view = mInflater.inflate(R.layout.view_anim_aed,this,true);
        view.setAlpha(0.0f);
    }

    private void initAnimation(){
        hideAnimation = new AlphaAnimation(1.0f,0.0f);
        hideAnimation.setDuration(duration);
        // Keeps the end state, so the view stays invisible once the fade finishes instead of
        // snapping back to opaque.
        hideAnimation.setFillAfter(true);
    }

    public void startAnim(){
        view.setAlpha(1.0f);
        view.startAnimation(hideAnimation);
    }

    public void stopAnim(){
        view.clearAnimation();
        view.setAlpha(0.0f);
    }

    public void reset(){
        view.clearAnimation();
        view.setAlpha(0.0f);
    }
}
