/*
 * Shows a manikin's CPR state with a head image, a neck image, a fading AED image and a center
 * press counter. The constructor inflates the layout, looks up the children, builds the AED fade
 * and zeroes the counts, in that order. initCount needs center to be found first. Callers feed it
 * through setPressPosition and triggerEvent and reset it with clear.
 */
package com.syvanix.cpr100ghonghui.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.event.model.OperationEvent;

/**
 * 用于展示模拟人操作情况的View
 */
public class SimHumanViewV3 extends LinearLayout {// 上仰头部图片
    private ImageView upHead;
    //颈动脉图片
    private ImageView carotidArtery;
    //除颤
    private ImageView aedImage;
    //按压
    private PressPositionView pressPositionView;
    private CenterPressView center;
    private Animation aedAnimation;
    //按压点信息，0、1、2、3、4
    private int[] pressData;
    //上下文
    private Context context;
    private LayoutInflater mInflater;

    //宽度
    private int width;
    //高度
    private int height;

    View view;

    public SimHumanViewV3(Context context) {
        this(context, null);
    }

    public SimHumanViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimHumanViewV3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_sim_hunman_v3, this, true);
        init(view);
        initAnim();
        initCount();
    }

    private void initAnim() {
        // Fades from fully visible to invisible over 3000 ms; setFillAfter keeps the end state, so
        // the AED image stays hidden after the fade.
        aedAnimation= new AlphaAnimation(1.0f, 0.0f);
        aedAnimation.setDuration(3000l);
        aedAnimation.setFillAfter(true);
    }

    private void init(View view) {
        upHead = findViewById(R.id.up_head_icon_v3);
        carotidArtery = findViewById(R.id.carotid_artery_icon_v3);
        aedImage=findViewById(R.id.aed_anim_event_V3);
        // Starts hidden; DEFIBRILLATION makes it visible only for the length of the fade.
        aedImage.setAlpha(0f);
        pressPositionView=findViewById(R.id.press_position_view_V3);
        center = view.findViewById(R.id.press_pos_center_count_v3);
    }

    /**
     * Zeroes the stored counts, so after clear any nonzero center count in the next
     * setPressPosition is a change and blinks; the center view is reset as well.
     */
    private void initCount() {
        pressData = new int[5];
        center.reset();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);

    }

    /**
     * Needs at least five counts, but only index 0 is shown, as the center count. All five are
     * still compared and stored. startPositionAnim acts only on index 0, so a change at index 2
     * updates the array and shows nothing.
     */
    public void setPressPosition(int[] pressData) {
        center.updateCount(pressData[0]);
        for (int i = 0; i < 5; i++) {
            if (this.pressData[i] != pressData[i]) {
                this.pressData[i] = pressData[i];
                startPositionAnim(i);
            }
        }
    }

    /**
     * 开启指定位置的闪烁动画
     *
     * @param pos
     */
    public void startPositionAnim(int pos) {
        //根据pos 开启相应的动画，只有中间位置有动画
        switch (pos) {
            case 0:
                center.startAnim();
                break;
            default:
        }
    }


    public void setStomCount(int count) {

    }

    /**
     * Head events set the head image green, grey or red, with FLAT_LAY and AIRWAY_CORRECT both
     * grey. Pulse and light events set the neck image, and PULSE_CHECK_REMOVE and
     * LIGHT_REFLECTION_OFF both give grey. Constants not listed change nothing.
     */
    public void triggerEvent(OperationEvent event) {
        switch (event) {
            case UP_HEAD:
                    upHead.setImageResource(R.mipmap.human_uphead_green);
                break;
            case FLAT_LAY:
                upHead.setImageResource( R.mipmap.human_uphead_gray);
                break;
            case AIRWAY_CORRECT:
                upHead.setImageResource(  R.mipmap.human_uphead_gray);
                break;
            case AIRWAY_ERROR:
                upHead.setImageResource( R.mipmap.human_uphead_red);
                break;
            case PULSE_CHECK_ON:
                carotidArtery.setImageResource( R.mipmap.human_carotid_artery_stataus_green);
                break;
            case PULSE_CHECK_REMOVE:
                carotidArtery.setImageResource(  R.mipmap.human_carotid_artery_stataus_grey);
                break;
            case LIGHT_REFLECTION_ON:
                carotidArtery.setImageResource( R.mipmap.human_light_check);
                break;
            case LIGHT_REFLECTION_OFF:
                carotidArtery.setImageResource(  R.mipmap.human_carotid_artery_stataus_grey);
                break;
            case DEFIBRILLATION:
                // Alpha is raised to 1 first because the image rests at 0; the animation then
                // fades it out and holds it transparent.
                aedImage.setAlpha(1f);
                aedImage.startAnimation(aedAnimation);
                break;
        }
    }

    /**
     * Returns both images to grey and zeroes the counts through initCount.
     */
    public void clear() {
        carotidArtery.setImageResource(R.mipmap.human_carotid_artery_stataus_grey);
        upHead.setImageResource(R.mipmap.human_uphead_gray);
        initCount();
    }
}
