/*
 * Draws a vertical fill gauge: a black background, a green rectangle rising from the bottom in
 * proportion to the current value on a 0 to 1200 scale, and the lung_progress bitmap stretched
 * over the whole view on top of it. onMeasure fixes the size and the vertical scale, setData and
 * clear change the value and request a redraw, and onDraw creates the paints and decodes the
 * bitmap anew on each pass. Values are not clamped to the scale.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

public class LungView extends View {

    protected int width;
    protected int height;

    private float Yscale;

    /**
     * Full-scale value: at 1200 the green fill reaches the top edge.
     */
    private int maxSize = 1200;
    private int curValue = 0;

    private Paint mPaint;

    private Paint yellowPaint;
    private Paint redPaint;
    private Paint greenPaint;
    private Paint backPaint;

    Bitmap bitmap;

    protected Canvas canvas;

    private Context context;

    public LungView(Context context) {
        this(context, null);
    }

    public LungView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LungView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initPaint(){
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(1);
        backPaint.setAntiAlias(true);
        backPaint.setColor(context.getResources().getColor(R.color.black));

        greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeWidth(1);
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(context.getResources().getColor(R.color.press_value_right_color));

        yellowPaint = new Paint();
        yellowPaint.setStyle(Paint.Style.STROKE);
        yellowPaint.setStrokeWidth(6);
        yellowPaint.setAntiAlias(true);
        yellowPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));

        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(6);
        redPaint.setAntiAlias(true);
        redPaint.setColor(context.getResources().getColor(R.color.press_value_release_color));
    }

    private void initBitMap(){
        bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.lung_progress);
    }


    /**
     * A value above 1200 puts the fill's top above the view, so the whole height is green.
     */
    public void setData(int value){
        curValue = value;
        invalidate();
    }

    public void clear(){
        curValue = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The constructor creates neither the paints nor the bitmap, so onDraw must build them
        // here before drawing anything.
        initPaint();
        initBitMap();
        canvas.drawRect(0,0,width,height,backPaint);
        // Example: height 600 gives Yscale 0.5, so value 300 puts the top at (1200 - 300) * 0.5 =
        // 450 and fills the bottom 150 pixels.
        canvas.drawRect(0,calcYPosition(curValue),width,height,greenPaint);
        Rect mSrcRect = new Rect(0,0,width,height);
        Rect mDestRect = new Rect(0,0,width,height);
        // The bitmap is scaled to the view size first, so the source and destination rects both
        // cover the whole view and it is drawn one to one over the fill.
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap,width,height,true),mSrcRect,mDestRect,mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With the suggested minimum as default, getDefaultSize takes the spec size for EXACTLY
        // and AT_MOST and the minimum for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec),getDefaultSize(getSuggestedMinimumHeight(),heightMeasureSpec));
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The scale depends on the measured height, so it is recomputed here; onDraw reads Yscale
        // without recomputing it.
        calcScale();
    }

    private void calcScale(){
        Yscale = (float)height/maxSize;
    }

    protected float calcYPosition(int value){
        return (maxSize - value)* Yscale;
    }
}
