/*
 * Concrete binding for the phone main layout: mapBindings places the root and nine id-bearing
 * views into a 10-slot array, and the private constructor casts each slot into the parent's field.
 * With no variables or observed fields, mDirtyFlags only marks whether a rebind is pending. The
 * constructor sets it through invalidateAll, and executeBindings clears it under the same lock.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;

public class ActivityPhoneMainBindingImpl extends ActivityPhoneMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must agree with the casts below; for example main_press_count_view is slot 6 and
        // becomes mainPressCountView.
        sViewsWithIds.put(R.id.phone_start_btn, 1);
        sViewsWithIds.put(R.id.phone_stop_btn, 2);
        sViewsWithIds.put(R.id.phone_reset_btn, 3);
        sViewsWithIds.put(R.id.phone_time_text, 4);
        sViewsWithIds.put(R.id.phone_cpr_event_view, 5);
        sViewsWithIds.put(R.id.main_press_count_view, 6);
        sViewsWithIds.put(R.id.main_press_error_view, 7);
        sViewsWithIds.put(R.id.main_inflate_count_view, 8);
        sViewsWithIds.put(R.id.main_inflate_error_view, 9);
    }

    public ActivityPhoneMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's alphabetical field order: mainInflateCountView, the second
        // argument, comes from slot 8, while phoneStartBtn comes from slot 1. Since the four
        // ScoreHeartView slots share a type, a wrong index here would compile and run but show
        // each value on the wrong counter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.syvanix.cpr100ghonghui.view.phone.ScoreHeartView) bindings[8]
            , (com.syvanix.cpr100ghonghui.view.phone.ScoreHeartView) bindings[9]
            , (com.syvanix.cpr100ghonghui.view.phone.ScoreHeartView) bindings[6]
            , (com.syvanix.cpr100ghonghui.view.phone.ScoreHeartView) bindings[7]
            , (com.syvanix.cpr100ghonghui.view.event.OperationEventView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag after mapBindings has scanned the hierarchy.
        this.main.setTag(null);
        // Stores this binding on the root so lookups through it find this instance.
        setRootTag(root);
        // Leaves a first bind pending and scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, including the initial all-ones, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (count 0), so nothing is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so the only effect is to end the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
