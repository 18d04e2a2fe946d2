/*
 * Tracks a selectable text item's own selected flag, and gives it the shared selection background
 * whenever that flag is set.
 */
package com.syvanix.cpr100ghonghui.view.singleSelect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

public class SingleSelectItem extends TextView {

    public boolean isSelected;

    public SingleSelectItem(Context context) {
        this(context, null);
    }

    public SingleSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        // The same drawable is applied for true and false, so clearing the look is left to the
        // caller, which must set a transparent background after calling this with false.
        setBackgroundResource(R.drawable.single_select_text_background);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }
}
