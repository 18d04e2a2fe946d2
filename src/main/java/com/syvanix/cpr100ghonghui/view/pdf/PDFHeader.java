/*
 * Inflates the PDF title layout into this LinearLayout and, once at construction, fills its
 * create-time TextView with a localized label followed by the device's current local date and
 * time.
 */
package com.syvanix.cpr100ghonghui.view.pdf;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

import java.util.Calendar;

public class PDFHeader extends LinearLayout {

    private Context context;

    private TextView createTime;

    public PDFHeader(Context context) {
        this(context, null);
    }

    public PDFHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pdf_title_view, this);
        init();
    }

    /**
     * Runs from the constructor right after inflation, because pdf_create_time can only be found
     * once the layout is attached; the text is fixed at that moment and never refreshed.
     */
    private void init() {
        createTime = findViewById(R.id.pdf_create_time);
        Resources r = context.getResources();
        String template = r.getString(R.string.pdf_time);
        String time = template + getCurrentTime();
        createTime.setText(time);
    }

    /**
     * Reads the default-zone Calendar and joins year-month-day with hour:minute:second, with no
     * zero padding, so a time of 09:07:03 renders as 9:7:3.
     */
    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; HOUR_OF_DAY gives the 24-hour clock.
        String date =
                calendar.get(Calendar.YEAR) + "-"
                        + (calendar.get(Calendar.MONTH) + 1) + "-"
                        + calendar.get(Calendar.DATE);
        String time =
                calendar.get(Calendar.HOUR_OF_DAY) + ":"
                        + calendar.get(Calendar.MINUTE) + ":"
                        + calendar.get(Calendar.SECOND);
        return date + " " + time;
    }

}
