/*
 * Shows one trainee slot's CPR state: machine code and student name in the title, a live press
 * gauge and lung gauge, and press, inflation and cycle counts with scores. The field pos picks
 * which CPRDataController instance updateText reads, so setPos should be called before data
 * arrives. Real-time samples move only the gauges, while press and inflation magnitude events also
 * refresh the counts. Clicks on the detail and bond texts are passed, with pos, to every
 * registered InnerListener.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.CPRDataController;
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType;
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData;

import java.util.ArrayList;
import java.util.List;

public class CprMutiCardLayout extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LayoutInflater mInflater;
    private View view;
    /**
     * Slot index. It is used for CPRDataController.getInstance and in listener callbacks, and
     * stays 0 until setPos is called.
     */
    private int pos = 0;

    private LinearLayout cprLayout;
    private LinearLayout noLayout;
    private TextView noText;
    private TextView humanCodeText;
    private TextView studentText;
    private TextView detailTextView;
    private TextView bondTextView;

    private MutiPressView pressView;
    private LungView lungView;
    private TextView lungTextView;
    private TextView pressCountTextView;
    private TextView pressScoreTextView;
    private TextView inflateCountTextView;
    private TextView inflateScoreTextView;
    private TextView circleCountTextView;

    private String machineCode = "";
    private String studentName = "";

    /**
     * setInnerListener skips duplicates, but because the list is public, direct adds bypass that
     * check.
     */
    public List<InnerListener> listeners = new ArrayList<>();

    public CprMutiCardLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // init runs after inflating because it looks up the inflated views and attaches this class
        // as the click handler for the detail and bond texts.
        view = mInflater.inflate(R.layout.layout_cpr_muti_card, this, true);
        init(view);
    }

    public CprMutiCardLayout(Context context) {
        this(context, null);
    }

    public CprMutiCardLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void init(View view) {
        cprLayout = view.findViewById(R.id.muti_card_cpr_layout);
        noLayout = view.findViewById(R.id.muti_card_no_layout);
        noText = view.findViewById(R.id.muti_card_no_text);

        humanCodeText = view.findViewById(R.id.muti_card_human_text);
        studentText = view.findViewById(R.id.muti_card_student_text);
        detailTextView = view.findViewById(R.id.muti_card_detail_text);
        bondTextView = view.findViewById(R.id.muti_card_bond_text);

        pressView = view.findViewById(R.id.muti_card_press_view);
        lungView = view.findViewById(R.id.muti_card_lung_view);
        lungTextView = view.findViewById(R.id.muti_card_lung_text);
        pressCountTextView = view.findViewById(R.id.muti_card_press_count_text);
        pressScoreTextView = view.findViewById(R.id.muti_card_press_score_text);
        inflateCountTextView = view.findViewById(R.id.muti_card_inflate_count_text);
        inflateScoreTextView = view.findViewById(R.id.muti_card_inflate_score_text);

        circleCountTextView = view.findViewById(R.id.muti_card_circle_text);
        detailTextView.setOnClickListener(this);
        bondTextView.setOnClickListener(this);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Resets the gauges and the count texts to zero. The lung text colour and the title are not
     * reset.
     */
    public void clear() {
        pressView.clear();
        lungView.clear();
        lungTextView.setText("0毫升");
        pressCountTextView.setText("0");
        pressScoreTextView.setText("0%");
        inflateCountTextView.setText("0");
        inflateScoreTextView.setText("0%");
        circleCountTextView.setText("0");
    }

    /**
     * Each sample drives one gauge and zeroes the other. PRESS samples set the press gauge, and
     * any other type sets the lung gauge and its millilitre text. The counts are not refreshed
     * here.
     */
    public void addReaTimeData(RealTimeData realTimeData) {
        if (realTimeData.getType() == CPRDataType.PRESS) {
            pressView.setDataValue(realTimeData.getValue());
            lungView.setData(0);
            lungTextView.setText("0毫升");
        } else {
            lungView.setData(realTimeData.getValue());
            lungTextView.setText(realTimeData.getValue() + "毫升");
            pressView.setDataValue(0);
        }
    }

    /**
     * Refreshes the counts and scores from the controller without touching the gauges.
     */
    public void updateDataText() {
        updateText();
    }

    /**
     * The counts shown come from the controller at the moment of this call, not from the argument.
     */
    public void addPressData(PressMagnitudeData pressMagnitudeData) {
        pressView.setData(pressMagnitudeData);
        updateText();
    }

    public void setPressTarget(int max, int min) {
        pressView.setTargetMaxMin(max, min);
    }

    /**
     * The colour follows isRight and remains until the next inflation event, because neither clear
     * nor addReaTimeData resets it.
     */
    public void addInflateData(InflateMagnitudeData inflateMagnitudeData) {
        lungView.setData(inflateMagnitudeData.getValue());
        lungTextView.setText(inflateMagnitudeData.getValue() + "毫升");
        if (inflateMagnitudeData.isRight()) {
            lungTextView.setTextColor(context.getResources().getColor(R.color.press_value_right_color));
        } else {
            lungTextView.setTextColor(context.getResources().getColor(R.color.press_value_error_color));
        }
        updateText();
    }

    /**
     * getInstance(pos) is looked up on every call, so after setPos the next refresh reads the new
     * slot. For example, a press total of 30 and a score of 85 show as "30" and "85%".
     */
    private void updateText() {
        CPRDataController controller = CPRDataController.getInstance(pos);
        int pressCount = controller.getCounter().getPressTotal();
        int pressScore = controller.getPressScore();
        int circle = controller.getCounter().getCircleCount();
        int inflateCount = controller.getCounter().getInflateTotal();
        int inflateScore = controller.getInflateScore();
        pressCountTextView.setText(pressCount + "");
        pressScoreTextView.setText(pressScore + "%");
        circleCountTextView.setText(circle + "");
        inflateCountTextView.setText(inflateCount + "");
        inflateScoreTextView.setText(inflateScore + "%");
    }

    /**
     * connected shows the data area and hides the placeholder. Otherwise the placeholder appears,
     * with red "not configured" text when code exactly equals "A******" and yellow "not connected"
     * text for any other code. code must be non-null in that branch, because equals is called on
     * it.
     */
    public void setTitleText(String code, String name, boolean connected) {
        machineCode = code;
        humanCodeText.setText(code);
        studentName = name;
        studentText.setText(name);
        if (connected) {
            cprLayout.setVisibility(VISIBLE);
            noLayout.setVisibility(GONE);
        } else {
            cprLayout.setVisibility(GONE);
            noLayout.setVisibility(VISIBLE);
            if (code.equals("A******")) {
                noText.setText("未配置模拟人");
                noText.setTextColor(Color.RED);
            } else {
                noText.setText("未链接模拟人");
                noText.setTextColor(Color.YELLOW);
            }
        }

    }

    public void setMachineCode(String code) {
        machineCode = code;
        humanCodeText.setText(code);
    }

    public void setStudentName(String name) {
        studentName = name;
        studentText.setText(name);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and listeners are called in the order they were registered. The
        // bond case is the last case, so it leaves the switch without a break.
        switch (v.getId()) {
            case R.id.muti_card_detail_text:
                for (InnerListener listener : listeners) {
                    listener.detail(pos);
                }
                break;
            case R.id.muti_card_bond_text:
                for (InnerListener listener : listeners) {
                    listener.bond(pos);
                }
        }
    }

    /**
     * contains compares with equals, so adding the same listener again has no effect.
     */
    public void setInnerListener(InnerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Callbacks receive the card's pos, so one listener can serve several cards.
     */
    public interface InnerListener {
        void detail(int pos);

        void bond(int pos);
    }
}
