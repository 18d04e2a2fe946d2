/*
 * Builds a titled row of text choices where at most one is marked selected. Children are added
 * into an inflated container, and taps or setFocus clear every child before marking one. The
 * listener hears of changes by child index. A lock flag ignores taps but still lets code move the
 * selection.
 */
package com.syvanix.cpr100ghonghui.view.singleSelect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

import java.util.List;

public class SingleSelectView extends LinearLayout{

    /**
     * The position is the child's index in the container, and the view passed is this
     * SingleSelectView rather than the tapped item.
     */
    public interface OnSelectListener {
        void onSelected(int position, View view);
    }

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    private TextView title;
    private LinearLayout layout; //嵌入的布局
    private int position;
    /**
     * Checked only in the click handler, so setFocus still changes the selection while locked.
     */
    private boolean isLocked = false;
    private OnSelectListener onSelectListener;

    public void registerSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public SingleSelectView(Context context) {
        this(context, null);
    }

    public SingleSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.layout_single_select, this, true);
        init();
    }

    public void test() {
        addChildView("test");
        addChildView("test2");
        addChildView("test3");
    }

    private void init() {
        title = findViewById(R.id.single_select_title);
        layout = findViewById(R.id.single_select_parent);
        isLocked = false;
    }

    public void setTitle(String titleText) {
        title.setText("·"+titleText);
        title.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
    }

    public void setSimpleTitle(String titleText) {
        title.setText(titleText);
    }

    /**
     * New items are appended after any existing children, so selectedIndex counts from the
     * container's first child. It must point at a SingleSelectItem, or the cast throws. The
     * listener is not notified here.
     */
    public void initChild(List<String> list, int selectedIndex) {
        for (String value:
             list) {
            addChildView(value);
        }
        ((SingleSelectItem)layout.getChildAt(selectedIndex)).setSelected(true);
    }

    /**
     * A plain view added this way is still cleared by the selection loops, but setFocus or
     * initChild casting its index throws ClassCastException.
     */
    public void addChildView(View childView) {
        layout.addView(childView);
    }

    public void addChildView(String tvTitle) {
        final SingleSelectItem item = new SingleSelectItem(context);
        item.setText(tvTitle);
        item.setTextSize(14f);
        item.setPadding(10,10,10,10);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocked) {
                    return;
                }
                // Every child is reset to unselected and transparent first, so only the tapped item
                // ends up selected, with the selected background.
                for(int i = 0; i< layout.getChildCount(); i++) {
                    layout.getChildAt(i).setSelected(false);
                    layout.getChildAt(i).setBackgroundResource(android.R.color.transparent);
                    // The listener runs inside the loop, before the tapped item is marked selected
                    // below.
                    if (layout.getChildAt(i)==item) {
                        selectChanged(i);
                    }
                }
                item.setSelected(true);
            }
        });
        layout.addView(item);
        // Read after addView, since the container assigns the default params only when the item is
        // added.
        LayoutParams params = new LayoutParams(item.getLayoutParams());
        params.setMargins(10, 10, 10, 10);
        item.setLayoutParams(params);
    }

    public void lockSelectPosition(int position) {
        // Runs before the lock is set, so the listener is notified of the locked position.
        setFocus(position);
        isLocked = true;
    }

    public void unLockSelectPosition() {
        isLocked = false;
    }

    private void selectChanged(int current){
        if (onSelectListener != null) {
            onSelectListener.onSelected(current,SingleSelectView.this);
        }
    }

    public void setFocus(int index) {
        this.position = index;
        for(int i = 0; i< layout.getChildCount(); i++) {
            layout.getChildAt(i).setSelected(false);
            layout.getChildAt(i).setBackgroundResource(android.R.color.transparent);
            if (index==i) {
                // Fires even when the index was already selected, and does not fire for an index
                // outside the children.
                selectChanged(i);
            }
        }
        ((SingleSelectItem)layout.getChildAt(index)).setSelected(true);
    }
}
