/*
 * Lays out its child count labels in a cross around a point derived from its own size, plus one
 * label further down. onMeasure measures the children, stores the granted size and derives the
 * centre and offsets through calcScale. onLayout then centres each known child on its spot,
 * swapping in fixed coordinates when the computed corner matches one of six exact pairs. Layout
 * depends on onMeasure having run first, since the offsets are only set there.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;

public class PressPositionView extends ViewGroup {
    private final static int CENTER_POSITION = 0;
    private final static int TOP_POSITION = -1;
    private final static int BOTTOM_POSITION = 1;
    private final static int LEFT_POSITION = -1;
    private final static int RIGHT_POSITION = 1;
    private final static int STOMACH_POSITION = 2;

    private LayoutInflater mInflater;

    private Context context;

    private View view;

    //表示人物重心的位置
    private float centerX,centerY;

    /**
     * Set in calcScale as width/14 with integer division, e.g. 50 for a width of 700.
     */
    private float radious;

    //和centerposition拉开多少距离
    private float Xoffset,Yoffset;

    private int width,height;

    private LinearLayout layout;

    public PressPositionView(Context context) {
        this(context,null);
    }

    public PressPositionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PressPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured here so onLayout can read their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // the size this pass sets below
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Must follow the two size assignments, since it reads width and height.
        calcScale();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // These locals shadow the view's width and height fields and hold the child's size.
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // Children with any other id stay at 0, 0, the top-left corner.
            int costomLeft = 0,customTop = 0;

            // left and right counts are mirrored on screen
            switch (child.getId()){
                case R.id.press_pos_top_count_v3:
                    costomLeft = (int)(calcXpositon(CENTER_POSITION)  - width / 2.0);
                    customTop = (int)(calcYposition(TOP_POSITION) - height / 2.0);
                    break;
                case R.id.press_pos_bottom_count_v3:
                    costomLeft = (int)(calcXpositon(CENTER_POSITION) - width / 2.0);
                    customTop = (int)(calcYposition(BOTTOM_POSITION) - height / 2.0);
                    break;
                case R.id.press_pos_right_count_v3:
                    costomLeft = (int)(calcXpositon(LEFT_POSITION) - width / 2.0);
                    customTop = (int)(calcYposition(CENTER_POSITION) - height / 2.0);
                    break;
                case R.id.press_pos_left_count_v3:
                    costomLeft = (int)(calcXpositon(RIGHT_POSITION) - width / 2.0);
                    customTop = (int)(calcYposition(CENTER_POSITION) - height / 2.0);
                    break;
                case R.id.press_pos_center_count_v3:
                    // Example with width 700 and height 1050: the centre is (350, 600), so a 60 by
                    // 40 label gets left 320 and top 580.
                    costomLeft = (int)(calcXpositon(CENTER_POSITION) - width / 2.0);
                    customTop = (int)(calcYposition(CENTER_POSITION) - height / 2.0);
                    break;
                case R.id.inflate_stom_count_v3:
                    costomLeft = (int)(calcXpositon(CENTER_POSITION) - width / 2.0);
                    // STOMACH_POSITION is 2, so this label sits two Yoffset steps below the
                    // centre, one step below the bottom label.
                    customTop = (int)(calcYposition(STOMACH_POSITION) - height / 2.0);
                    break;
            }
            //关于位置的微调

            if(costomLeft ==350 && customTop== 579){
                // Replaces the computed corner only when both values match exactly; any other pair
                // keeps its computed position.
                costomLeft = 203;
                customTop = 191;
            }
            if(costomLeft ==353 && customTop== 429){
                costomLeft = 206;
                customTop = 138;
            }
            if(costomLeft == 353 && customTop ==735){
                costomLeft = 206;
                customTop = 250;
            }
            if(costomLeft == 174 && customTop== 582){
                costomLeft = 141;
                customTop = 194;
            }
            if(costomLeft == 532 && customTop== 582){
                costomLeft = 271;
                customTop = 194;
            }
            if(costomLeft == 353&& customTop ==888){
                costomLeft = 206;
                customTop = 306;
            }
            // Width and height here are the child's measured size, so the child keeps that size
            // and only moves.
            child.layout(costomLeft, customTop, costomLeft
                    + width, customTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    private void calcScale(){
        // All five values are computed with int arithmetic before widening to float, so fractions
        // are dropped.
        radious = width/14;
        centerX = width / 2;
        centerY = height * 4 / 7;
        // The horizontal offset comes from the height, not the width: height 1050 gives Xoffset
        // 175 and Yoffset 150.
        Xoffset =  height / 6;
        Yoffset  = height / 7;
    }

    private float calcXpositon(int position){
        // Position -1, 0 or 1 picks one step left, the centre or one step right; e.g. centerX 350
        // and Xoffset 175 give 175 for -1.
        return centerX + Xoffset * position;
    }

    private float calcYposition(int position){
        return centerY  + Yoffset * position;
    }
}
