/*
 * Shows a title, a value and a detail line from view_simple_data_text. The title and detail can
 * come from the XML attributes title_text and detail_text or from setters, while the value is set
 * only from code. Each setter stores its text in a field and then pushes it into the TextViews.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class SimpleDataTextView extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    View view;

    private String titleText;
    private String valueText;
    private String detailText;


    private TextView title;
    private TextView detail;
    private TextView value;


    public SimpleDataTextView(Context context) {
        this(context, null);
    }

    public SimpleDataTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDataTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_simple_data_text, this, true);

        // initAttr must run before init, because refreshBasic in init writes the attribute fields
        // into the views.
        initAttr(attrs);
        init();
    }

    private void initAttr(AttributeSet attrs) {
        // A missing attribute gives null, which TextView shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleDataTextView);
        titleText = a.getString(R.styleable.SimpleDataTextView_title_text);
        detailText = a.getString(R.styleable.SimpleDataTextView_detail_text);
        a.recycle();

    }

    private void init() {
        title = view.findViewById(R.id.simple_data_title_text);
        value = view.findViewById(R.id.simple_data_value_text);
        detail = view.findViewById(R.id.simple_data_detail_text);

        refreshBasic();
    }

    /**
     * Rewrites both title and detail from the fields, so each single setter also redraws the other
     * line.
     */
    private void refreshBasic() {
        title.setText(titleText);
        detail.setText(detailText);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        refreshBasic();
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
        refreshBasic();
    }

    /**
     * The value has no XML attribute; it is set only here or through the boolean overload.
     */
    public void setValueText(String valueText) {
        this.valueText = valueText;

        value.setText(this.valueText);
    }

    /**
     * Shows the yes or no string resource. It does not change valueText, so the stored value can
     * differ from what is shown.
     */
    public void setValueText(boolean value) {
        if (value) {
            this.value.setText(context.getResources().getString(R.string.yes));
        } else {
            this.value.setText(context.getResources().getString(R.string.no));
        }
    }

    /**
     * Sets both fields before a single refresh, so the views update once instead of twice.
     */
    public void setBasic(String titleText, String detailText) {
        this.titleText = titleText;
        this.detailText = detailText;

        refreshBasic();
    }
}
