/*
 * Builds a heart-shaped score tile from view_score_heart, made of a coloured heart background, a
 * value with unit and description, and a progress bar. Callers pick the colour with setBgColor and
 * fill the texts with setBasic and setScoreValue. They set the bar either directly or as a
 * correct/total percentage. setProgressBarVISIBLE only shows the bar and never hides it.
 */
package com.syvanix.cpr100ghonghui.view.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class ScoreHeartView extends LinearLayout {

    private LayoutInflater mInflater;
    private View view;
    private Context context;

    private FrameLayout frameLayout;
    private ImageView backImage;

    /**
     * The bar's starting visibility comes from the inflated layout; this class only ever sets it
     * to VISIBLE.
     */
    private ProgressBar progressBar;
    private TextView valueText;
    private TextView unitText;
    private TextView descText;

    public ScoreHeartView(Context context) {
        this(context, null);
    }

    public ScoreHeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_score_heart, this, true);
        initView(view);
    }

    private void initView(View view) {
        frameLayout = view.findViewById(R.id.score_heart_back_layout);
        backImage = view.findViewById(R.id.score_heart_back_image);

        progressBar = view.findViewById(R.id.score_heart_progress);
        valueText = view.findViewById(R.id.score_heart_value_text);
        unitText = view.findViewById(R.id.score_heart_unit_text);
        descText = view.findViewById(R.id.score_heart_desc_text);
    }

    /**
     * 设置背景颜色
     *
     * @param flag
     *        0表示蓝色
     *        1表示黄色
     *        2表示红色
     *        3表示绿色
     *        4表示橙色
     */
    public void setBgColor(int flag) {
        // The same drawable goes on both the frame layout and the image behind it; a flag outside
        // 0 to 4 leaves both backgrounds as they were.
        switch (flag) {
            case 0:
                // blue
                frameLayout.setBackground(context.getDrawable(R.mipmap.heart_blue));
                backImage.setBackground(context.getDrawable(R.mipmap.heart_blue));
                break;

            case 1:
                // yellow
                frameLayout.setBackground(context.getDrawable(R.mipmap.heart_yellow));
                backImage.setBackground(context.getDrawable(R.mipmap.heart_yellow));
                break;

            case 2:
                // red
                frameLayout.setBackground(context.getDrawable(R.mipmap.heart_red));
                backImage.setBackground(context.getDrawable(R.mipmap.heart_red));
                break;

            case 3:
                // green
                frameLayout.setBackground(context.getDrawable(R.mipmap.heart_green));
                backImage.setBackground(context.getDrawable(R.mipmap.heart_green));
                break;

            case 4:
                // orange
                frameLayout.setBackground(context.getDrawable(R.mipmap.heart_orange));
                backImage.setBackground(context.getDrawable(R.mipmap.heart_orange));
                break;

            default:
                break;
        }
    }

    /**
     * Sets only the two label texts; the value text is set separately by setScoreValue, which
     * shows its string as given, with no formatting.
     */
    public void setBasic(String unit, String desc) {
        unitText.setText(unit);
        descText.setText(desc);
    }

    public void setScoreValue(String value) {
        valueText.setText(value);
    }

    public void setProgressValue(int value) {
        // Passes the value straight to ProgressBar, which clamps it into the bar's own range.
        progressBar.setProgress(value);
    }

    public void setProgressValue(String value) {
        // A non-numeric string throws NumberFormatException and leaves the bar unchanged.
        int t = Integer.parseInt(value);
        progressBar.setProgress(t);
    }

    public void setProgressValue(String correctNums, String questionNums) {
        int num1 = Integer.parseInt(correctNums);
        int num2 = Integer.parseInt(questionNums);
        // Same truncating percentage as the score view: 3 of 4 gives 300 / 4 = 75, and a
        // questionNums of 0 throws ArithmeticException.
        int t = num1 * 100 / num2;
        progressBar.setProgress(t);
    }

    public void setProgressBarVISIBLE() {
        progressBar.setVisibility(VISIBLE);
    }
}
