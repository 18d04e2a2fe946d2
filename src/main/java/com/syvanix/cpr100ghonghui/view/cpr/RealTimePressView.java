/*
 * Draws one vertical bar for a live press value: a black full-range background, a green fill up to
 * the current value with a caption, and white text marks at the two target values and at zero.
 * Callers change state through setData, clear or setTargetMaxMin, and each of these invalidates so
 * that onDraw repaints. Vertical positions come from calcYPosition through Yscale, which onMeasure
 * sets. Until the view has been measured, Yscale is 0 and every mark lands at y 0.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

public class RealTimePressView extends View {
    protected Canvas canvas;
    protected int width;
    protected int height;
    private Context context;
    private Paint mPaint;
    private Paint backPaint;
    private Paint labelPaint;
    private Paint greenPaint;
    private Paint yellowPaint;
    private Paint redPaint;
    private float Yscale;
    /**
     * The axis runs from minSize -10 to maxSize 70, which is 80 units across the view height. The
     * 10 units below zero leave a margin between the view's top edge and the zero mark.
     */
    private int maxSize = 70;
    private int minSize = -10;
    /**
     * Target band shown only by the text labels; setTargetMaxMin replaces it.
     */
    private int targetMax = 60;
    private int targetMin = 50;
    /**
     * Horizontal offset and width of the bar in pixels; the caption starts 5 pixels to the right
     * of the bar.
     */
    private int leftPad = 50;
    private int pillarWidth = 20;
    private int curValue = 0;
    Bitmap bitmap;

    public RealTimePressView(Context context) {
        this(context, null);
    }

    public RealTimePressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimePressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(1f);
        backPaint.setAntiAlias(true);
        backPaint.setColor(context.getResources().getColor(R.color.black));
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(1f);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(context.getResources().getColor(R.color.white));
        labelPaint.setTextSize(16f);
        greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeWidth(1f);
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(context.getResources().getColor(R.color.press_value_right_color));
        greenPaint.setTextSize(22f);
        yellowPaint = new Paint();
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setStrokeWidth(1f);
        yellowPaint.setAntiAlias(true);
        yellowPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));
        yellowPaint.setTextSize(22f);
        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(1f);
        redPaint.setAntiAlias(true);
        redPaint.setColor(context.getResources().getColor(R.color.press_value_release_color));
        redPaint.setTextSize(22f);
    }

    private void initBitMap(){
        // Decodes the lung_progress image from resources into bitmap; onDraw calls this on every
        // frame.
        bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.lung_progress);
    }
    public void setData(int value) {
        // The value is not clamped: a value above 70 draws past the view height, and one below -10
        // draws above its top.
        curValue = value;
        invalidate();
    }
    public void clear() {
       // Zero fills nothing, because the fill then starts and ends at the zero position.
       curValue =0;
       invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The constructor creates no paints, so they are built here before any drawing; each frame
        // allocates new ones.
        initPaint();
        initBitMap();
        //画整个矩形
        canvas.drawRect(leftPad,
                calcYPosition(0),
                leftPad + pillarWidth,
                calcYPosition(maxSize),
                backPaint);
        //画有数字的矩形 - 绿色
        canvas.drawText(curValue+"毫米",leftPad+pillarWidth+5,calcYPosition(40),greenPaint);
        // The fill spans from the zero position to curValue's position. Since y grows with the
        // value, a larger value extends the bar further down: with Yscale 5, a value of 55 fills
        // from y 50 to y 325.
        canvas.drawRect(leftPad,
                calcYPosition(0),
                leftPad + pillarWidth,
                calcYPosition(curValue),
                greenPaint);
        //画最大和最小值
        canvas.drawText(this.targetMax+"mm--",0,calcYPosition(this.targetMax),labelPaint);
        canvas.drawText(this.targetMin+"mm--",0,calcYPosition(this.targetMin),labelPaint);
        canvas.drawText("0mm---",0,calcYPosition(0),labelPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the size the parent offers, or the suggested minimum when the spec is unspecified,
        // and caches it for the scale.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        calcScale();
    }

    private void calcScale() {
        // Pixels per value unit; for example, a 400 pixel tall view gives 400 / 80 = 5.
        this.Yscale = (float) this.height / (this.maxSize - this.minSize);
    }

    protected float calcYPosition(int value) {
        // Offsets by minSize so that -10 maps to y 0 and 70 to the full height; with Yscale 5,
        // value 0 sits at y 50 and 60 at y 350.
        return (value - this.minSize) * this.Yscale;
    }

    public void setTargetMaxMin(int max, int min) {
        // Only the labels move; the bar's range stays minSize to maxSize.
        this.targetMax = max;
        this.targetMin = min;
        invalidate();
    }
}
