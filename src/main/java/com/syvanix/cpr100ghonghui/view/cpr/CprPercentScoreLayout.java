/*
 * Wraps CprPercentScoreView in an inflated layout and feeds it four percentages. addPress and
 * addInflate both re-read all four values from the controller held by Repository.INSTANCE, not
 * from a per-slot instance. They can therefore be called repeatedly and in any order, and clear
 * draws every bar at zero.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.CPRDataController;
import com.syvanix.cpr100ghonghui.data.Repository;

/**
 * 按压百分之比总览
 */
public class CprPercentScoreLayout extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    private View view;

    //柱状图
    private CprPercentScoreView cprPercentScoreView;

    public CprPercentScoreLayout(Context context) {
        this(context, null);
    }

    public CprPercentScoreLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CprPercentScoreLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_cpr_percent_score, this, true);
        init(view);
    }

    private void init(View view) {
        cprPercentScoreView = view.findViewById(R.id.cpr_percent_score);
    }

    public void addPress() {
        updateValue();
    }

    public void addInflate() {
        updateValue();
    }

    public void clear() {
        setValue(0, 0, 0, 0);
    }

    /**
     * Position, release and depth percentages come from the controller's data counter, while the
     * inflation percentage comes from the controller itself. The arguments follow the view's bar
     * order: position, release, depth, inflation.
     */
    private void updateValue() {
        CPRDataController controller = Repository.INSTANCE.getCprDataController();
        int pressPosCorrect = controller.getDataCounter().getPressPosCorrectPercent();
        int releaseCorrect = controller.getDataCounter().getReleaseCorrectPercent();
        int depthCorrect = controller.getDataCounter().getDepthCorrectPercent();
        int inflateCorrect = controller.getInflateCorrectPercent();
        setValue(pressPosCorrect, releaseCorrect, depthCorrect, inflateCorrect);
    }

    /**
     * The values are passed on unchanged, and the view draws each one on a 0–100 scale.
     */
    public void setValue(int posCorrect, int releaseCorrect, int depthCorrect, int inflateCorrect) {
        cprPercentScoreView.setValues(posCorrect, releaseCorrect, depthCorrect, inflateCorrect);
    }

}
