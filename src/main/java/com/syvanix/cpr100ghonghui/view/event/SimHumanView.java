/*
 * Shows six count labels, five press positions and one stomach count, plus two status icons from
 * the inflated layout. The constructor inflates the layout, binds the icons and labels, and sets
 * every label to 0. setPressPosition and setStomCount then overwrite the labels, and clear puts
 * the icons back to their grey images and the counts back to 0.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class SimHumanView extends LinearLayout {

    private Context context;

    private LayoutInflater mInflater;

    private ImageView upHead;
    private ImageView carotidArtery;

    private TextView top;
    private TextView bottom;
    private TextView left;
    private TextView right;
    private TextView center;
    private TextView stomach_text;

    private int width,height;

    View view;

    public SimHumanView(Context context) {
        this(context, null);
    }

    public SimHumanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimHumanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);

        view = mInflater.inflate(R.layout.view_sim_hunman, this, true);
        init(view);
        initCount();
    }

    private void init(View view) {
        // The icons are looked up on this layout and the labels on the returned view; with
        // attachToRoot true both are the same view.
        upHead = findViewById(R.id.up_head_icon);
        carotidArtery = findViewById(R.id.carotid_artery_icon);

        top = view.findViewById(R.id.press_pos_top_count);
        bottom = view.findViewById(R.id.press_pos_bottom_count);
        left = view.findViewById(R.id.press_pos_left_count);
        right = view.findViewById(R.id.press_pos_right_count);
        center = view.findViewById(R.id.press_pos_center_count);
        stomach_text = view.findViewById(R.id.inflate_stom_count);

    }

    private void initCount(){
        top.setText("0");
        bottom.setText("0");
        left.setText("0");
        right.setText("0");
        center.setText("0");
        stomach_text.setText("0");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the size the parent offered in each spec, not the measured size chosen by
        // super.onMeasure.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * Needs at least five entries, read in the order centre, top, bottom, left, right. A shorter
     * array throws ArrayIndexOutOfBoundsException after the earlier labels are already set.
     */
    public void setPressPosition(int[] pos){
        center.setText(pos[0]+"");
        top.setText(pos[1]+"");
        bottom.setText(pos[2]+"");
        left.setText(pos[3]+"");
        right.setText(pos[4]+"");
    }


    public void setStomCount(int stomCount){
        stomach_text.setText(stomCount+"");
    }

    public void clear(){
        // Resets the icons by replacing their backgrounds with the grey images, then reuses
        // initCount for the labels.
        carotidArtery.setBackground(context.getResources().getDrawable(R.mipmap.carotid_artery_stataus_grey));
        upHead.setBackground(context.getResources().getDrawable(R.mipmap.up_head_grey));
        initCount();
    }

}
