/*
 * Draws a vertical bar for the current compression depth against a fixed scale from -10 to 70. It
 * paints a black background column, a green value column, the value as text, and labels at both
 * target limits and at zero. setData and clear store a value and call invalidate, and onMeasure
 * stores the size and rebuilds the vertical scale. onDraw builds the paints and decodes the bitmap
 * on each pass, then paints everything from those fields.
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

public class ConnectPressView extends View{

    public ConnectPressView(Context context) {
        this(context,null);
    }

    public ConnectPressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ConnectPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private Context context;
    protected Canvas canvas;

    private Paint mPaint;
    private Paint backPaint;

    private Paint labelPaint;

    private Paint redPaint;
    private Paint greenPaint;
    private Paint yellowPaint;


    /**
     * The range spans 80 units, so the 0 mark sits one eighth of the height below the top edge.
     */
    private int maxSize = 70;
    private int minSize = -10;

    private int targetMax = 60;
    private int targetMin = 50;


    //波形图距离左边空间
    private int leftPad = 50;

    //宽度
    private int pillarWidth = 40;

    Bitmap bitmap;

    //当前值
    private int curValue = 0;

    private float Yscale;
    protected int width;
    protected int height;

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);


        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(1);
        backPaint.setAntiAlias(true);
        backPaint.setColor(context.getResources().getColor(R.color.black));

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(1);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(context.getResources().getColor(R.color.white));

        greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeWidth(1);
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(context.getResources().getColor(R.color.press_value_right_color));
        greenPaint.setTextSize(36);

        yellowPaint = new Paint();
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setStrokeWidth(1);
        yellowPaint.setAntiAlias(true);
        yellowPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));
        yellowPaint.setTextSize(36);


        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(1);
        redPaint.setAntiAlias(true);
        redPaint.setColor(context.getResources().getColor(R.color.press_value_release_color));
        redPaint.setTextSize(36);
    }
    private void initBitMap(){
        bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.lung_progress);
    }

    public void setData(int value) {
        this.curValue = value;
        invalidate();
    }

    public void clear() {
        this.curValue = 0;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Values grow downward. With height 800 the scale is 10 px per unit, so 0 sits at y 100
        // and 70 at y 800. A value of 30 fills the green column from y 100 to y 400, within the
        // same left pad and width as the background.
        super.onDraw(canvas);
        // Paints and the bitmap are rebuilt from the current resources on every draw.
        initPaint();
        initBitMap();

        //背景
        canvas.drawRect(leftPad,calcYPosition(0),leftPad + pillarWidth, calcYPosition(maxSize),backPaint);



        //画实际大小
        canvas.drawText(curValue + "毫米",leftPad + pillarWidth + 5,calcYPosition(40),greenPaint);
        //画值
        canvas.drawRect(leftPad,calcYPosition(0),leftPad + pillarWidth, calcYPosition(curValue),greenPaint);

        //画标签
        canvas.drawText(targetMax +"mm-----",0,calcYPosition(targetMax),labelPaint);
        // Each label starts at x 0 and sits at its value's y, so the target marks line up with the
        // bar.
        canvas.drawText(targetMin + "mm-----", 0, calcYPosition(targetMin), labelPaint);
        canvas.drawText("0mm------", 0, calcYPosition(0), labelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec size for AT_MOST and EXACTLY and the suggested minimum when the spec is
        // unspecified, then rescales.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));

        width = getMeasuredWidth();
        height = getMeasuredHeight();
        calcScale();
    }

    /**
     * 计算纵坐标缩放比例
     */
    private void calcScale(){
        // Height 0 before the first measure gives scale 0, which collapses every position to y 0.
        Yscale = (float)height/ (float)(maxSize - minSize);
    }
    protected float calcYPosition(int yPosition){
        // No flip: larger values lie lower on screen, and minSize maps to y 0.
        return (yPosition - minSize) * Yscale;
    }


    public void setTargetMaxMin(int max, int min){
        this.targetMax = max;
        this.targetMin = min;

        // Only the labels move; the scale stays fixed, so a target outside -10 to 70 lands off the
        // view.
        invalidate();
    }
}
