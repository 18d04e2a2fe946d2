/*
 * Draws one vertical gauge: a black column for the range 0..maxSize, a colored fill from 0 to the
 * current value, the value with a 毫米 suffix beside it, and text marks at both target values and at
 * 0. The fill color comes from the flags of the held PressMagnitudeData: red when isReleaseRight
 * is false, otherwise green when isRight is true, else yellow. setDataValue changes only the
 * number, while setData replaces number and flags together. onMeasure recomputes the vertical
 * scale, and larger values map lower on screen.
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
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData;

public class MutiPressView extends View {

    private Paint mPaint;
    private Paint backPaint;

    private Paint labelPaint;

    private Paint greenPaint;

    private Paint redPaint;

    private Paint yellowPaint;

    private Context context;
    protected Canvas canvas;
    Bitmap bitmap;
    /**
     * Starts as a default-constructed object so onDraw can read its flags before any setData; its
     * flags choose the fill color.
     */
    private PressMagnitudeData curData;


    //-------------------------------------------------
    //数据设置参数
    private int maxSize = 70;
    /**
     * Values from -10 to 70 fill the whole height, so value 0 sits one eighth of the way down.
     */
    private int minSize = -10;
    private int targetMax = 60;
    private int targetMin = 50;
    /**
     * leftPad leaves room for the labels drawn at x 0; the column is pillarWidth px wide, and the
     * value text starts 5 px right of it, at x 75.
     */
    private int leftPad = 50;
    private int pillarWidth = 20;
    private int curValue = 0;


    protected int height;
    protected int width;

    private float Yscale;

    public MutiPressView(Context context) {
        this(context, null);
    }

    public MutiPressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MutiPressView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        curData = new PressMagnitudeData();
    }


    /**
     * onDraw calls this on every frame, so all paints are rebuilt each time; the text sizes are
     * raw pixels.
     */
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
        labelPaint.setTextSize(16);


        greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeWidth(1);
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(context.getResources().getColor(R.color.press_value_right_color));
        greenPaint.setTextSize(22);


        yellowPaint = new Paint();
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setStrokeWidth(1);
        yellowPaint.setAntiAlias(true);
        yellowPaint.setColor(context.getResources().getColor(R.color.inflate_value_color));
        yellowPaint.setTextSize(22);


        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(1);
        redPaint.setAntiAlias(true);
        redPaint.setColor(context.getResources().getColor(R.color.press_value_release_color));
        redPaint.setTextSize(22);
    }

    private void initBitMap() {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lung_progress);

    }


    //设置当前的数值
    public void setDataValue(int value) {
        // Changes only the number; the color still follows the flags from the last setData.
        curValue = value;
        invalidate();
    }


    /**
     * Takes both value and flags from the data; a null argument throws a NullPointerException at
     * getValue.
     */
    public void setData(PressMagnitudeData data) {
        curData = data;
        curValue = curData.getValue();
        invalidate();
    }


    /**
     * Resets the fill to zero height but keeps the current flags, so later fills keep their color.
     */
    public void clear() {
        curValue = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        initBitMap();

        //设置框背景的属性
        canvas.drawRect(leftPad, calcYPosition(0), leftPad + pillarWidth, calcYPosition(maxSize), backPaint);

        // A false release flag wins over isRight and gives red. The fill spans calcYPosition(0) to
        // calcYPosition(curValue): with height 400, Yscale is 5, so value 55 fills from y 50 to y
        // 325, while the text always sits at the row of 40, y 250.
        if (!curData.isReleaseRight()) {
            canvas.drawText(curValue + "毫米", leftPad + pillarWidth + 5, calcYPosition(40), redPaint);
            canvas.drawRect(leftPad, calcYPosition(0), leftPad + pillarWidth, calcYPosition(curValue), redPaint);
        } else if (curData.isRight()) {
            //通过绘制不同的颜色并且在仪表的旁边添加
            canvas.drawText(curValue + "毫米", leftPad + pillarWidth + 5, calcYPosition(40), greenPaint);
            canvas.drawRect(leftPad, calcYPosition(0), leftPad + pillarWidth, calcYPosition(curValue), greenPaint);
        } else {
            canvas.drawText(curValue + "毫米", leftPad + pillarWidth + 5, calcYPosition(40), yellowPaint);
            canvas.drawRect(leftPad, calcYPosition(0), leftPad + pillarWidth, calcYPosition(curValue), yellowPaint);
        }


        //设置目标范围的刻度尺
        canvas.drawText(targetMax + "mm--", 0, calcYPosition(targetMax), labelPaint);
        // The target marks are text only, drawn at x 0 on the row of each target value;
        // setTargetMaxMin moves them.
        canvas.drawText(targetMin + "mm--", 0, calcYPosition(targetMin), labelPaint);
        canvas.drawText("0mm---", 0, calcYPosition(0), labelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the sizes from the measure specs, with only the suggested minimums as fallback,
        // then recomputes Yscale so it follows every layout pass.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
        calcScale();
    }

    private void calcScale() {
        // With the default range this is height over 80: a height of 400 gives 5 px per mm.
        Yscale = height / (float) (maxSize - minSize);
    }


    //yposition
    protected float calcYPosition(int position) {
        return (position - minSize) * Yscale;
    }

    /**
     * Only moves the two text marks; the fill color does not depend on these values.
     */
    public void setTargetMaxMin(int max, int min) {
        targetMax = max;
        targetMin = min;
        invalidate();
    }
}
