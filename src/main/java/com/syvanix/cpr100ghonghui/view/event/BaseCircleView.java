/*
 * Reads position, radius and color once from the BaseCircleView styleable attributes in the
 * constructor, then draws one anti-aliased circle with them on every draw pass.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

/**
 * Draws a filled circle configured through styled attributes.
 */
public class BaseCircleView extends View {

    private float xposition;
    private float yposition;
    private int color;
    private float radious;

    private Paint mPaint;

    private TypedArray array;

    private Context context;

    public BaseCircleView(Context context) {
        this(context,null);
    }

    public BaseCircleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray is recycled right after initAttr, so it must not be read anywhere after
        // the constructor.
        array = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleView);

        initAttr();
        array.recycle();

        initPaint();
    }

    // styleable indices: 0 color, 1 radious, 2 xposition, 3 yposition
    private void initAttr(){
        xposition = translatePXdata(array.getString(2));
        yposition = translatePXdata(array.getString(3));
        radious = translatePXdata(array.getString(1));
        color = array.getColor(0,0);
    }

    /**
     * Parses text such as "40px" by taking what comes before the first "px", giving 40.0. A
     * missing attribute gives 0, and text that is not a number throws NumberFormatException.
     */
    private float translatePXdata(String s){
        if(s == null)
            return 0.0f;

        return Float.parseFloat(s.split("px")[0]);
    }

    private void initPaint(){
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Every stored value is halved, so x 100, y 60 and radius 40 draw a circle of radius 20
        // centred at (50, 30).
        canvas.drawCircle(xposition /2,yposition /2,radious /2,mPaint);
    }

}
