/*
 * A container that inflates one fixed layout into itself and adds no behaviour. Its init hook
 * receives the inflated root but does nothing with it, so all content and behaviour come from the
 * layout resource.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanix.cpr100ghonghui.R;

public class CprMainCounterLayout extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    private View view;

    public CprMainCounterLayout(Context context) {
        this(context, null);
    }

    public CprMainCounterLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CprMainCounterLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true, the resource's views become children of this LinearLayout.
        view = mInflater.inflate(R.layout.layout_cpr_main_counter, this, true);
        init(view);
    }

    private void init(View view) {


    }
}
