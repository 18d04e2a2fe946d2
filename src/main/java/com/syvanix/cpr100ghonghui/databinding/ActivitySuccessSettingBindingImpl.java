/*
 * Binds the activity_success_setting layout to typed fields: the views tagged with the nine ids
 * are found once in the inflated tree and handed up to ActivitySuccessSettingBinding, while the
 * root is kept here. The layout has no variables or observables, so the dirty flag is the only
 * state. invalidateAll sets it and executeBindings clears it, with nothing else to bind.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.radioSelect.RadioSelectView;
import com.syvanix.cpr100ghonghui.view.singleSelect.SingleSelectView;

/**
 * Concrete binding for activity_success_setting. It declares no variables and only maps views.
 */
public class ActivitySuccessSettingBindingImpl extends ActivitySuccessSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these ids take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success_condition_op_mode, 1);
        sViewsWithIds.put(R.id.success_condition_op_time, 2);
        sViewsWithIds.put(R.id.success_condition_interrupt_time, 3);
        sViewsWithIds.put(R.id.success_condition_press_time, 4);
        sViewsWithIds.put(R.id.success_condition_press_percent, 5);
        sViewsWithIds.put(R.id.success_condition_inflate_percent, 6);
        sViewsWithIds.put(R.id.success_condition_frequency, 7);
        sViewsWithIds.put(R.id.save_btn, 8);
        sViewsWithIds.put(R.id.cancel_btn, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySuccessSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-entry array, with the root in slot 0 and each
        // id's view at the slot set in the static block. A wrong count or slot would hand the
        // casts below the wrong view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySuccessSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (RadioSelectView) bindings[7]
            , (RadioSelectView) bindings[6]
            , (RadioSelectView) bindings[3]
            , (SingleSelectView) bindings[1]
            , (RadioSelectView) bindings[2]
            , (RadioSelectView) bindings[5]
            , (RadioSelectView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag mapBindings read from the root is cleared here. setRootTag then ties this
        // binding to root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object because invalidateAll can be called from any thread,
        // while executeBindings clears it when the rebind runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is taken and the object ignored; the result is always
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
