/*
 * Legend panel beside the pie chart: a title plus an ItemListView from the pie_setting_layout
 * layout, to which colors, labels and values are passed straight through. It also keeps its own
 * list of label entries and gives each a vertical position by splitting the height left under the
 * title into equal bands. onMeasure updates that available height, while positions are recomputed
 * only when labels are added through setList or setData.
 */
package com.syvanix.cpr100ghonghui.view.chart.pieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.chart.ItemListView;
import com.syvanix.cpr100ghonghui.view.chart.PieItem;

import java.util.ArrayList;
import java.util.List;

public class PieSettingView extends LinearLayout {

    private TextView title;
    private int titleHeight;
    private ItemListView itemView;

    private Context context;
    private LayoutInflater mInflater;
    private View view;

    private Paint linePaint;
    private Paint textPaint;

    private List<Item> ItemList = new ArrayList<>();


    private int textPosition;
    private int childWidth;
    /**
     * Height shared by the label rows; it is 45 until onMeasure replaces it with the view height
     * minus the title height.
     */
    private int childHeight = 45;

    public PieSettingView(Context context) {
        this(context,null);
    }

    public PieSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.pie_setting_layout,this,true);
        init();
        initPaint();
    }

    public void setTitle(String title){
        // title is null when the inflated layout has no view with that id, and then the call does
        // nothing.
        if(this.title != null) {
            this.title.setText(title);
        }
    }

    public void setColors(List<Integer> colors) {
        itemView.setColors(colors);
    }

    public void setList(List<String> list){
        // Labels are appended to ItemList, so repeated calls extend the list rather than replace
        // it.
        for(String temp : list){
            Item t = new Item(temp);
            ItemList.add(t);
        }
        itemView.setList(list);
        calcItemPosition();
        postInvalidate();
    }

    /**
     * Does the same as setList, but takes the labels from each PieItem's text, and it also
     * appends.
     */
    public void setData(List<PieItem> list){
        List<String> temp = new ArrayList<>();
        for (PieItem t : list){
            temp.add(t.getText());
            Item k =new Item(t.getText());
            ItemList.add(k);
        }

        itemView.setList(temp);

        calcItemPosition();
        postInvalidate();

    }

    public void setValues(List<Integer> list){
        itemView.setValues(list);
    }

    private void initPaint(){
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
    }

    private void init(){
        title = view.findViewById(R.id.pie_chart_title);
        itemView = view.findViewById(R.id.pie_setting_item);
    }

    /**
     * Each item gets the middle of its own band. With childHeight 45 and three items, the
     * half-band is 45/6 = 7, giving positions 7, 21 and 35 plus titleHeight. An empty list returns
     * early, which also avoids a division by zero.
     */
    private void calcItemPosition(){
        if(ItemList.size() == 0)
            return;
        int height = childHeight/(ItemList.size()*2);

        for (int i=0; i<ItemList.size(); i++){
            int temp = (((i*2)+1)*height)+titleHeight;
            ItemList.get(i).setYPosition(temp);
        }
    }

    private class Item{
        private int YPosition;
        private String text;

        public Item(String text){
            this.text = text;
        }

        public int getYPosition() {
            return YPosition;
        }

        public void setYPosition(int YPosition) {
            this.YPosition = YPosition;
        }

        public String getText() {
            return text;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // This is the height left for the label rows once the title's height is taken out.
        childHeight = height- title.getMeasuredHeight();

        textPosition = width/2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
