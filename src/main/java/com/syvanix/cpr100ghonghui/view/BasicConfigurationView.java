/*
 * Compound view inflated from view_basic_configuration that shows two settings as text: the
 * prompt-tone state and a per-minute rate. setVoice and setBmp only format and set the text of
 * those two fields.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class BasicConfigurationView extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    private View view;

    private TextView voice;
    private TextView bmp;

    public BasicConfigurationView(Context context) {
        this(context, null);
    }

    public BasicConfigurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicConfigurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_basic_configuration, this, true);

        init();
    }

    private void init() {
        voice = findViewById(R.id.basic_config_voice);
        bmp = findViewById(R.id.basic_config_bmp);

    }

    public void setVoice(boolean voiceLevel) {
        // true shows the prompt tone as on (开), and false shows it as off (关).
        if (voiceLevel) {
            voice.setText("提示音 开");
        } else {
            voice.setText("提示音 关");
        }
    }

    public void setBmp(final int bmpText) {
        // 0 shows 无 (none); any other value, negatives included, shows the number with the
        // per-minute unit, e.g. 100 becomes 100次/分.
        if (bmpText == 0) {
            bmp.setText("无");
        } else {
            bmp.setText(bmpText + "次/分");
        }
    }

}
