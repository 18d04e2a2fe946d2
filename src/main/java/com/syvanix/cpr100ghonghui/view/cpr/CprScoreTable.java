/*
 * Shows a table of press and inflation statistics for a CPR controller. The constructor inflates
 * the layout and binds every cell. updateData copies each controller figure into its cell as
 * decimal text, and clear writes "0" into every cell. The caller passes the controller in, so it
 * decides which instance the table shows. Nothing is cached, and each call reads fresh values.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.CPRDataController;

public class CprScoreTable extends LinearLayout {

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Holds the root returned by inflate with attachToRoot true, which is this layout itself; init
     * searches its children for the cells.
     */
    View view;

    //按压得分表
    private TextView pressPosRight;//按压位置正确次数
    private TextView pressPosError;//按压位置错误次数
    private TextView pressDepthHigh;//按压深度过高次数
    private TextView pressDepthLow;//按压深度不足次数
    private TextView pressReleaseRight;//按压回弹正确次数
    private TextView pressReleaseError;//按压回弹错误次数
    private TextView pressDepthRight;//按压深度正确次数
    private TextView pressFrequencyRight;//按压频率正确次数
    private TextView pressInterr;//打断次数
    private TextView pressDepthAverage;//平均深度
    /**
     * Cell filled from getPressCountMore in updateData.
     */
    private TextView pressMoreCount;
    /**
     * Cell filled from getPressCountLess in updateData.
     */
    private TextView pressLessCount;
    private TextView pressRight;//按压正确次数
    private TextView pressError;//按压错误次数
    private TextView pressTotal;//总次数

    //吹气得分表
    private TextView inflateAirwayError;//开放气道和连续吹气错误
    private TextView inflateHigh;//吹气潮气量过高次数
    private TextView inflateLow;//吹气潮气量不足次数
    private TextView inflateVolAverage;//潮气量平均值
    /**
     * Cell filled from getInflateCountMore in updateData.
     */
    private TextView inflateMoreCount;
    /**
     * Cell filled from getInflateCountLess in updateData.
     */
    private TextView inflateLessCount;
    private TextView inflateRight;//吹气正确次数
    private TextView inflateError;//吹气错误次数
    private TextView inflateTotal;//总次数

    public CprScoreTable(Context context) {
        this(context, null);
    }

    public CprScoreTable(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CprScoreTable(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_cpr_score_table, this, true);
        // init needs view to be set, so it must follow the inflate call. Every cell id must exist
        // in the layout, or the later setText calls fail on a null field.
        init();
    }

    private void init() {
        pressPosRight = view.findViewById(R.id.main_table_press_right);
        pressPosError = view.findViewById(R.id.main_table_press_error);
        pressDepthHigh = view.findViewById(R.id.main_table_press_error_high);
        pressDepthLow = view.findViewById(R.id.main_table_press_error_low);
        pressReleaseRight = view.findViewById(R.id.main_table_press_release_right);
        pressReleaseError = view.findViewById(R.id.main_table_press_release_error);
        pressDepthRight = view.findViewById(R.id.main_table_press_depth_right);
        pressFrequencyRight = view.findViewById(R.id.main_table_press_frequency_right);
        pressInterr = view.findViewById(R.id.main_table_press_interr);
        pressDepthAverage = view.findViewById(R.id.main_table_press_depth_average);
        pressMoreCount = view.findViewById(R.id.main_table_press_more);
        pressLessCount = view.findViewById(R.id.main_table_press_less);
        pressRight = view.findViewById(R.id.main_table_press_right_count);
        pressError = view.findViewById(R.id.main_table_press_error_count);
        pressTotal = view.findViewById(R.id.main_table_press_total_count);

        inflateAirwayError = view.findViewById(R.id.main_table_inflate_airway_error);
        inflateHigh = view.findViewById(R.id.main_table_inflate_high);
        inflateLow = view.findViewById(R.id.main_table_inflate_low);
        inflateVolAverage = view.findViewById(R.id.main_table_inflate_vol_average);
        inflateMoreCount = view.findViewById(R.id.main_table_inflate_more);
        inflateLessCount = view.findViewById(R.id.main_table_inflate_less);
        inflateRight = view.findViewById(R.id.main_table_inflate_right_count);
        inflateError = view.findViewById(R.id.main_table_inflate_error_count);
        inflateTotal = view.findViewById(R.id.main_table_inflate_total_count);
    }


    /**
     * Appending "" turns each number into a String, so setText(CharSequence) is chosen. A bare int
     * would select setText(int), which treats the number as a string resource id. The order of the
     * press rows, then the inflation rows, matches the field order in init.
     */
    public void updateData(CPRDataController controller) {
        pressPosRight.setText(controller.getPressPosRightCount() + "");
        pressPosError.setText(controller.getPressPosErrorCount() + "");
        pressDepthHigh.setText(controller.getPressDepthHighCount() + "");
        pressDepthLow.setText(controller.getPressDepthLowCount() + "");
        pressReleaseRight.setText(controller.getReleaseRightCount() + "");
        pressReleaseError.setText(controller.getReleaseErrorCount() + "");
        pressDepthRight.setText(controller.getPressDepthRightCount() + "");
        pressFrequencyRight.setText(controller.getPressFrequencyCorrect() + "");
        pressInterr.setText(controller.getInterruptCount() + "");
        // The average depth is shown in whatever form the controller returns it; nothing is
        // rounded or formatted here.
        pressDepthAverage.setText(controller.getPressAverageMagnitude() + "");
        pressMoreCount.setText(controller.getPressCountMore() + "");
        pressLessCount.setText(controller.getPressCountLess() + "");
        pressRight.setText(controller.getPressRightCount() + "");
        pressError.setText(controller.getPressErrorCount() + "");
        pressTotal.setText(controller.getPressTotalCount() + "");

        inflateAirwayError.setText(controller.getAirwayErrorCount() + "");
        inflateHigh.setText(controller.getInflateVolHighCount() + "");
        inflateLow.setText(controller.getInflateVolLowCount() + "");
        inflateVolAverage.setText(controller.getInflateAverageVolInt() + "");
        inflateMoreCount.setText(controller.getInflateCountMore() + "");
        inflateLessCount.setText(controller.getInflateCountLess() + "");
        inflateRight.setText(controller.getInflateRightCount() + "");
        inflateError.setText(controller.getInflateErrorCount() + "");
        inflateTotal.setText(controller.getInflateTotalCount() + "");
    }

    /**
     * Only the displayed texts are reset. The controller's counts are left as they are, so the
     * next updateData shows them again. The average cells also show "0" rather than staying empty.
     */
    public void clear() {
        pressPosRight.setText("0");
        pressPosError.setText("0");
        pressDepthHigh.setText("0");
        pressDepthLow.setText("0");
        pressReleaseRight.setText("0");
        pressReleaseError.setText("0");
        pressDepthRight.setText("0");
        pressFrequencyRight.setText("0");
        pressInterr.setText("0");
        pressDepthAverage.setText("0");
        pressMoreCount.setText("0");
        pressLessCount.setText("0");
        pressRight.setText("0");
        pressError.setText("0");
        pressTotal.setText("0");

        inflateAirwayError.setText("0");
        inflateHigh.setText("0");
        inflateLow.setText("0");
        inflateVolAverage.setText("0");
        inflateMoreCount.setText("0");
        inflateLessCount.setText("0");
        inflateRight.setText("0");
        inflateError.setText("0");
        inflateTotal.setText("0");

    }
}
