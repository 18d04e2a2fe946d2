/*
 * Shows a titled option row whose radio button switches an attached picker between active and
 * dimmed; the picker is either one number picker or a minute/second pair. The inner GlobalValue
 * holds three flags that all methods share: whether the row may be used, whether it is checked,
 * and whether it is in time mode. A caller first picks the mode with addIntChildView or
 * addTimePicker, then sets the starting state with setSelected and setSelectable. Picker callbacks
 * in onSelect keep selectedValue current, in seconds for time mode, for getSelectedValue to read.
 */
package com.syvanix.cpr100ghonghui.view.radioSelect;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.PickerView;

public class RadioSelectView
        extends LinearLayout
        implements View.OnClickListener, PickerView.onSelectListener {

    private LayoutInflater mInflater;
    private View view;
    private Context context;

    private TextView title;
    private RadioButton radioButton;
    private View divider;

    // 简单数字
    private LinearLayout simpleLayout;
    private PickerView mPickerView;
    private TextView unit;

    // 时间
    private LinearLayout timeLayout;
    private PickerView minPicker, secPicker;
    private TextView minUnit, secUnit;

    /**
     * Holds the mode and check flags; all three start false until set.
     */
    private GlobalValue globalValue;

    private int color, tranColor;

    private int min, sec;

    /**
     * The plain picker value in number mode, total seconds (min × 60 + sec) in time mode.
     */
    private int selectedValue;

    public RadioSelectView(Context context) {
        this(context, null);
    }

    public RadioSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_radio_select, this, true);
        init();
        // Reads the title from the first attribute of the RadioSelectView styleable; this runs
        // after init because title is only looked up there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioSelectView);
        String t = typedArray.getString(0);
        typedArray.recycle();
        title.setText(t);
        globalValue.isTime();
    }

    /**
     * Binds every child view and registers this object as the button's click listener and as the
     * select listener of all three pickers, so onClick and onSelect receive their events.
     */
    private void init() {
        title = findViewById(R.id.radio_select_title);
        radioButton = findViewById(R.id.radio_select_button);
        globalValue = new GlobalValue();
        divider = findViewById(R.id.radio_select_divider);
        simpleLayout = findViewById(R.id.radio_select_simple_layout);
        timeLayout = findViewById(R.id.radio_select_time_layout);
        mPickerView = findViewById(R.id.radio_select_picker);
        unit = findViewById(R.id.radio_select_unit);
        minUnit = findViewById(R.id.radio_select_min_unit);
        secUnit = findViewById(R.id.radio_select_sec_unit);
        minPicker = findViewById(R.id.radio_select_min);
        secPicker = findViewById(R.id.radio_select_sec);
        Resources r = context.getResources();
        color = r.getColor(R.color.theme_text);
        tranColor = r.getColor(R.color.theme_text_transparent);
        radioButton.setOnClickListener(this);
        mPickerView.setOnSelectListener(this);
        minPicker.setOnSelectListener(this);
        secPicker.setOnSelectListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_select_button:
                // Flips the stored flag first, so refreshChecked then repaints every child to
                // match it.
                globalValue.changeCheck();
                refreshChecked();
                break;
        }
    }

    public void setSelectable(boolean selectable) {
        globalValue.setSelectable(selectable);
        refreshSelectable();
    }

    /**
     * The button is enabled per the flag and refreshChecked repaints from the check flag; when not
     * selectable, everything is dimmed and the button shown unchecked, but the stored check flag
     * is left as it was, so getSelected still returns it.
     */
    private void refreshSelectable() {
        radioButton.setEnabled(globalValue.isSelectable());
        refreshChecked();
        if (!globalValue.isSelectable()) {
            title.setTextColor(tranColor);
            radioButton.setChecked(false);
            divider.setBackgroundColor(tranColor);
            mPickerView.setTextColor(tranColor);
            mPickerView.setUseful(false);
            minPicker.setTextColor(tranColor);
            minPicker.setUseful(false);
            secPicker.setTextColor(tranColor);
            secPicker.setUseful(false);
            unit.setTextColor(tranColor);
            minUnit.setTextColor(tranColor);
            secUnit.setTextColor(tranColor);
        }
    }

    /**
     * Checked rows use the theme text colour and make the pickers usable; unchecked rows use the
     * transparent colour and make them unusable. Both branches touch every picker and unit,
     * including those of the hidden mode.
     */
    private void refreshChecked() {
        if (globalValue.isCheck()) {
            title.setTextColor(color);
            radioButton.setChecked(true);
            divider.setBackgroundColor(color);
            mPickerView.setTextColor(color);
            mPickerView.setUseful(true);
            minPicker.setTextColor(color);
            minPicker.setUseful(true);
            secPicker.setTextColor(color);
            secPicker.setUseful(true);
            unit.setTextColor(color);
            minUnit.setTextColor(color);
            secUnit.setTextColor(color);
        } else {
            title.setTextColor(tranColor);
            radioButton.setChecked(false);
            divider.setBackgroundColor(tranColor);
            mPickerView.setTextColor(tranColor);
            mPickerView.setUseful(false);
            minPicker.setTextColor(tranColor);
            minPicker.setUseful(false);
            secPicker.setTextColor(tranColor);
            secPicker.setUseful(false);
            unit.setTextColor(tranColor);
            minUnit.setTextColor(tranColor);
            secUnit.setTextColor(tranColor);
        }
    }

    /**
     * Shows the single-number layout and clears time mode, so a later setSelected fills
     * mPickerView rather than the minute and second pickers.
     */
    public void addIntChildView(int value, int defaultValue, String unit) {
        mPickerView.setData(value, defaultValue);
        this.unit.setText(unit);
        simpleLayout.setVisibility(VISIBLE);
        globalValue.setTime(false);
    }

    public void hideRadio() {
        radioButton.setVisibility(GONE);
    }

    /**
     * Shows the minute/second layout and sets time mode; the minute picker gets 4 and the seconds
     * picker 59 as first argument, the same limits setSelected applies.
     */
    public void addTimePicker(int timeMin, int timeSec) {
        minPicker.setData(4, timeMin);
        secPicker.setData(59, timeSec);
        timeLayout.setVisibility(VISIBLE);
        globalValue.setTime(true);
    }

    @Override
    public void onSelect(String text, View v) {
        switch (v.getId()) {
            case R.id.radio_select_picker:
                // Picker text is parsed as an int; a minute or second change recomputes the total
                // from the other field's last value, so minute 2 with second 30 gives 150.
                selectedValue = Integer.parseInt(text);
                break;
            case R.id.radio_select_min:
                min = Integer.parseInt(text);
                selectedValue = min * 60 + sec;
                break;
            case R.id.radio_select_sec:
                sec = Integer.parseInt(text);
                selectedValue = min * 60 + sec;
                break;
        }
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public boolean getSelected() {
        return globalValue.isCheck();
    }

    /**
     * Call after choosing the mode, since the branch depends on isTime. In time mode defaultValue
     * is in seconds: 150 splits into 2 min and 30 s, while 330 gives 5 min, clamped to 4, and 30
     * s, yet selectedValue keeps 330 until a picker reports a new choice.
     */
    public void setSelected(boolean selected, int defaultValue) {
        selectedValue = defaultValue;
        globalValue.setCheck(selected);
        if (globalValue.isTime()) {
            // 如果是时间选择
            min = defaultValue / 60;
            if (min > 4) {
                min = 4;
            }
            sec = defaultValue % 60;
            minPicker.setData(4, min);
            secPicker.setData(59, sec);
        } else {
            // 普通选择
            mPickerView.setData(defaultValue);
        }
        refreshChecked();
    }


    /**
     * Holds the row's three flags and has no listeners, so each change must be followed by
     * refreshChecked or refreshSelectable before the views show it.
     */
    public class GlobalValue {

        private boolean isSelectable;
        private boolean isCheck;
        private boolean isTime;

        public boolean isSelectable() {
            return isSelectable;
        }

        public void setSelectable(boolean selectable) {
            isSelectable = selectable;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void changeCheck() {
            isCheck = !isCheck;
        }

        public boolean isTime() {
            return isTime;
        }

        public void setTime(boolean time) {
            isTime = time;
        }
    }

}
