/*
 * Draws a ring-shaped pie chart of integer values, each slice stroked in the color at the same
 * index of the color list, with the first value's share printed as a percentage in the middle.
 * setData turns the values into Item objects, and calcAngle gives each one a start and end angle
 * from running totals over sum. onMeasure fixes the center and radius that createOval and the
 * paints read. onDraw then draws one arc per item, or a gray full ring when there is nothing to
 * show, so setColors has to be called before setData.
 */
package com.syvanix.cpr100ghonghui.view.chart.pieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BasicPieChartView extends View {

    /**
     * Radius of the ring's center line, set in onMeasure; it stays 0 until the first measure pass.
     */
    private int radious;
    private int XPosition;
    private int YPosition;
    private Paint paint;
    /**
     * Total of all values from the last setData; when it is zero, angles are not calculated and
     * onDraw draws the gray ring.
     */
    private int sum;

    private List<Integer> colors = new ArrayList<>();
    private List<Item> itemList = new ArrayList<>();

    public BasicPieChartView(Context context) {
        this(context,null);
    }

    public BasicPieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint createPaintByColor(int color){
        Paint temp = new Paint();
        // The stroke is centered on the oval, so a width of half the radius gives a ring from 0.75
        // to 1.25 of the radius; with radius 100 that is 75 to 125 pixels from the center.
        temp.setStrokeWidth(radious/2);
        temp.setAntiAlias(true);
        temp.setStyle(Paint.Style.STROKE);
        temp.setColor(color);
        return temp;
    }

    private RectF createOval(){
        return new RectF(XPosition-radious, YPosition-radious, XPosition+radious, YPosition+radious);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setList(List<String> list) {

    }

    /**
     * Null or empty input returns early and leaves the previous items in place. Each value takes
     * colors.get(i), so the color list needs at least as many entries as there are values, or this
     * throws.
     */
    public void setData(List<Integer> list){
        if(list == null || list.size() == 0){
            return;
        }
        itemList.clear();
        sum = 0;
        for(int i=0; i < list.size(); i++){
            Item item = new Item(list.get(i), createPaintByColor(colors.get(i)));
            sum+=list.get(i);
            itemList.add(item);
        }
        // Skipping the angle step on a zero total keeps the angle setters from dividing by zero.
        if(sum != 0){
            calcAngle();
        }
        postInvalidate();
    }

    /**
     * Angles follow the running total: for counts 1 and 2 (sum 3), the first item spans 0 to 120
     * degrees and the second 120 to 360, with a sweep of 240.
     */
    private void calcAngle(){
        int sumAngle = 0;
        for(int i=0; i < itemList.size();i++){
            int t =itemList.get(i).getCount();
            itemList.get(i).setStartAngle(sumAngle,sum);
            sumAngle+=t;
            itemList.get(i).setEndAngle(sumAngle,sum);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The radius is one third of the shorter side; 300x600 gives radius 100 and center (150,
        // 300), so the ring's outer edge at 125 stays inside the 150 half-width.
        radious = height < width ? height/3: width/3;
        XPosition = width/2;
        YPosition = height/2;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no items or a zero total, a gray full ring is drawn as the empty chart.
        if(itemList.size() == 0 || sum ==0){
            canvas.drawArc(createOval(),0,360,false,createPaintByColor(Color.GRAY));
        }

        for(int i=0; i < itemList.size(); i++){
            drawCircle(itemList.get(i),canvas);
        }
        if(itemList.size() > 0){
            int num = 0;
            if(sum!=0)
                num = itemList.get(0).getCount()*100/sum;
            String text = num +"%";
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(radious/2);
            paint.setAntiAlias(true);

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();

            // x is moved left by half the measured text width and the baseline down by half its
            // height, so the text bounds sit about centered on the ring.
            canvas.drawText(text,XPosition - (textWidth/2),YPosition+(textHeight/2),paint);
        }

        super.onDraw(canvas);
    }

    private void drawCircle(Item item,Canvas canvas){

        // The stroke width is set again here because the item paints were built in setData,
        // possibly before onMeasure had set the radius.
        Paint paint = item.getPaint();
        paint.setStrokeWidth(radious/2);
        paint.setAntiAlias(true);
        // Slices with no angle span are skipped.
        if(item.getEndAngle() == item.getStartAngle()){
            return;
        }
        // One degree is added to the sweep so each arc runs into the next one.
        canvas.drawArc(createOval(),item.getStartAngle(),item.getSweepAngle()+1,false,paint);

    }

    /**
     * Holds one value with its paint and its angles in degrees; setEndAngle has to follow
     * setStartAngle because it derives the sweep from both.
     */
    private class Item{
        private int count;
        private float startAngle;
        private float endAngle;
        private float sweepAngle;
        private Paint paint;

        public Item(int count, Paint paint){
            this.count = count;
            this.paint = paint;
        }

        public float getStartAngle() {
            return startAngle;
        }

        public void setStartAngle(int lengthBefore,int sum) {
            this.startAngle = lengthBefore*360/sum;
        }

        public float getEndAngle() {
            return endAngle;
        }

        public void setEndAngle(int length,int sum) {
            this.endAngle = length*360f/sum;
            this.sweepAngle = endAngle - startAngle;
        }

        public float getSweepAngle() {
            return sweepAngle;
        }

        public Paint getPaint() {
            return paint;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        public int getCount() {
            return count;
        }
    }

}
