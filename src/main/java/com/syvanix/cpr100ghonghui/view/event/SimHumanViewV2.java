/*
 * Shows a manikin's CPR state: a head image, a neck image, a defibrillation animation, five
 * press-point counters and a ventilation counter. The owner pushes data in through
 * setPressPosition, setStomCount and triggerEvent, and calls clear to return to the starting
 * state. The constructor inflates the layout, then looks up the children, then sets every counter
 * to zero. The public methods depend on that order. pressData keeps the last press counts so that
 * only changed points start their blink.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.event.model.OperationEvent;

/**
 * 用于展示模拟人操作情况的View
 */
public class SimHumanViewV2 extends LinearLayout{
    // 上仰头部图片
    private ImageView upHead;
    //颈动脉图片
    private ImageView carotidArtery;
    //除颤
    private AnimAEDView animAEDView;
    //上 下 左 右 中 按压点
    private AnimTextView  top, bottom, left, right;
    /**
     * Press point at index 0 of the press array; top, bottom, left and right take indexes 1, 2, 3
     * and 4.
     */
    private CenterAnimTextView center;
    //按压点信息，0、1、2、3、4
    private int[] pressData;
    // 送气按压信息
    private AnimTextView stomach_text;
    //上下文
    private Context context;
    private LayoutInflater mInflater;

    //宽度
    private int width;
    //高度
    private int height;

    View view;



    public SimHumanViewV2(Context context){
        this(context, null);
    }

    public SimHumanViewV2(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SimHumanViewV2(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context=context;
        mInflater  = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the inflated children belong to this view and
        // findViewById on either this or view finds them.
        view =mInflater.inflate(R.layout.view_sim_hunman_v2, this, true);
        init(view);
        initCount();
    }

    private void init(View view){
        upHead =  findViewById(R.id.up_head_icon_v2);
        carotidArtery = findViewById(R.id.carotid_artery_icon_v2);
        animAEDView = findViewById(R.id.aed_anim_event);
        top =view.findViewById(R.id.press_pos_top_count_v2);
        bottom = view.findViewById(R.id.press_pos_bottom_count_v2);
        left = view.findViewById(R.id.press_pos_left_count_v2);
        right = view.findViewById(R.id.press_pos_right_count_v2);
        center = view.findViewById(R.id.press_pos_center_count_v2);
        // 送气按压
        stomach_text = view.findViewById(R.id.inflate_stom_count_v2);
    }

    /**
     * Replaces the stored counts with a fresh zero array and shows 0 on every counter. clear calls
     * this too, so after clear any nonzero count in the next setPressPosition counts as a change
     * and blinks.
     */
    private void initCount(){
        pressData = new int[5];
        top.updateText(0);
        bottom.updateText(0);
        left.updateText(0);
        right.updateText(0);
        center.updateText(0);
        stomach_text.updateText(0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width= View.MeasureSpec.getSize(widthMeasureSpec);
        height =View.MeasureSpec.getSize(heightMeasureSpec);

    }

    /**
     * Needs an array of at least five counts in the order center, top, bottom, left, right. Every
     * counter text is updated first. Then each index whose value differs from the stored one is
     * stored and blinks. startPositionAnim stops all blinks before starting one, so when several
     * points change in one call only the last changed index keeps blinking. For example, changes
     * at 1 and 3 leave only left blinking.
     */
    public void setPressPosition(int[] pressData){
        center.updateText(pressData[0]);
        top.updateText(pressData[1]);
        bottom.updateText(pressData[2]);
        left.updateText(pressData[3]);
        right.updateText(pressData[4]);
        for (int i = 0; i < 5; i++) {
            if (this.pressData[i] != pressData[i]) {
                this.pressData[i] = pressData[i];
                startPositionAnim(i);
            }
        }
    }

    /**
     * 开启指定位置的闪烁动画
     * @param pos
     */
    public void startPositionAnim(int pos){
        //先把闪烁的都关了
        center.stopAnim();
        top.stopAnim();
        bottom.stopAnim();
        left.stopAnim();
        right.stopAnim();
        //再根据pos 开启相应的动画
        switch (pos){
            // Position indexes match setPressPosition; a value outside 0 to 4 only stops the
            // blinks.
            case 0:
                center.startAnim();
                break;
            case 1:
                top.startAnim();
                break;
            case 2:
                bottom.startAnim();
                break;
            case 3:
                left.startAnim();
                break;
            case 4:
                right.startAnim();
                break;
            default:
        }
    }

    //送气按压事件
    public void setStomCount(int count){
        stomach_text.updateText(count);

    }

    /**
     * Each event swaps one image. Head events set the head green, grey or red, and FLAT_LAY and
     * AIRWAY_CORRECT both give grey. Pulse and light events set the neck image. Defibrillation
     * starts the AED animation. Constants not listed leave the view unchanged.
     */
    public void triggerEvent(OperationEvent event){
        switch (event){
            case UP_HEAD:
                upHead.setBackground(context.getResources().getDrawable(R.mipmap.up_head_green));
                break;
            case FLAT_LAY:
                upHead.setBackground(context.getResources().getDrawable(R.mipmap.up_head_grey));
                break;
            case AIRWAY_CORRECT:
                upHead.setBackground(context.getResources().getDrawable(R.mipmap.up_head_grey));
                break;
            case AIRWAY_ERROR:
                upHead.setBackground(context.getResources().getDrawable(R.mipmap.up_head_red));
                break;
            case PULSE_CHECK_ON:
                carotidArtery.setBackground(context.getResources().getDrawable(R.mipmap.carotid_artery_stataus_green));
                break;
            case PULSE_CHECK_REMOVE:
                carotidArtery.setBackground(context.getResources().getDrawable(R.mipmap.carotid_artery_stataus_grey));
                break;
            // The light check image is shown on the neck image view, and LIGHT_REFLECTION_OFF
            // restores the same grey image as PULSE_CHECK_REMOVE.
            case LIGHT_REFLECTION_ON:
                carotidArtery.setBackground(context.getResources().getDrawable(R.mipmap.light_check));
                break;
            case LIGHT_REFLECTION_OFF:
                carotidArtery.setBackground(context.getResources().getDrawable(R.mipmap.carotid_artery_stataus_grey));
                break;
            case DEFIBRILLATION:
                animAEDView.startAnim();
                break;
        }
    }

    /**
     * Returns both images to grey and zeroes every counter and the stored counts.
     */
    public void clear(){
        carotidArtery.setBackground(context.getResources().getDrawable(R.mipmap.carotid_artery_stataus_grey));
        upHead.setBackground(context.getResources().getDrawable(R.mipmap.up_head_grey));
        initCount();
    }
}
