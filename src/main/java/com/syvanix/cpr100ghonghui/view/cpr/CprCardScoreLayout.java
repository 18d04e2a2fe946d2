/*
 * Shows a CPR score card with counts and percentage scores for compressions and inflations, the
 * cycle count, current and average frequency, and a time text. Counts and scores are not passed
 * in. Each update reads them from the controller held by the Repository singleton, so the card
 * shows whatever that shared controller holds at the moment of the call. clear resets only the
 * text, and the next update shows the controller's values again.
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
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;
import com.syvanix.cpr100ghonghui.data.Repository;

public class CprCardScoreLayout extends LinearLayout {
    public CprCardScoreLayout(Context context) {
        this(context,null);
    }

    public CprCardScoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CprCardScoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_cpr_card_score,this,true);
        init(view);
    }

    private TextView pressCountTextView;
    private TextView pressScoreTextView;
    private TextView circleCountTextView;
    private TextView inflateCountTextView;
    private TextView inflateScoreTextView;
    private TextView frequencyTextView;
    private TextView frequencyAverageTextView;
    private TextView pressTimeTextView;

    private View view;
    private LayoutInflater mInflater;
    private Context context;

    private void init(View view){
        pressCountTextView = view.findViewById(R.id.card_press_count_text);
        pressScoreTextView = view.findViewById(R.id.card_press_score_text);
        inflateCountTextView = view.findViewById(R.id.card_inflate_count_text);
        inflateScoreTextView = view.findViewById(R.id.card_inflate_score_text);
        circleCountTextView = view.findViewById(R.id.card_circle_text);
        frequencyTextView = view.findViewById(R.id.cpr_card_score_frequency);
        frequencyAverageTextView = view.findViewById(R.id.cpr_card_score_frequency_average);
        pressTimeTextView = view.findViewById(R.id.cpr_card_score_press_time);
    }

    /**
     * Takes no data; the press and inflation hooks only trigger a full reread of the counters.
     */
    public void addPressData(){
        updateText();
    }

    public void addInflateData(){
        updateText();
    }
    public void addFrequency(PressFrequencyData data){
        // Only the current frequency comes from the argument; the average is requested from the
        // controller.
        frequencyTextView.setText(""+data.getValue());
        //获取平均频率
        int average = Repository.INSTANCE.getCprDataController().getFrequencyAverage();
        frequencyAverageTextView.setText("" + average);
        updateText();
    }

    private void updateText(){
        CPRDataController dataController = Repository.INSTANCE.getCprDataController();
        int pressCount = dataController.getCounter().getPressTotal();
        int pressScore = dataController.getPressScore();
        // The cycle count, shown as a plain number, while the two scores get a percent sign.
        int circleScore = dataController.getCounter().getCircleCount();
        int inflateCount = dataController.getCounter().getInflateTotal();
        int inflateScore = dataController.getInflateScore();

        this.pressCountTextView.setText(""+pressCount);
        this.pressScoreTextView.setText(pressScore+"%");
        this.circleCountTextView.setText(""+circleScore);
        this.inflateCountTextView.setText(""+inflateCount);
        this.inflateScoreTextView.setText(inflateScore+"%");
    }

    public void setTimeText(String timeText){
        // Shown exactly as given, so the caller does the formatting; clear writes 0:0.
        pressTimeTextView.setText(timeText);
    }

    public void clear(){
        pressCountTextView.setText("0");
        pressScoreTextView.setText("0%");

        inflateCountTextView.setText("0");
        inflateScoreTextView.setText("0%");

        circleCountTextView.setText("0");

        frequencyTextView.setText("0");
        frequencyAverageTextView.setText("0");

        pressTimeTextView.setText("0:0");
    }
}
