/*
 * Concrete binding for activity_model_setting. The static table places each of the eight
 * id-bearing views at a fixed index of a nine-slot array filled by mapBindings, and the private
 * constructor forwards them, cast, to ActivityModelSettingBinding. Since the layout has no
 * variables or observable fields, the rebind cycle only sets and clears a dirty flag.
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

public class ActivityModelSettingBindingImpl extends ActivityModelSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 8 hold the views and 0 holds the root, giving the 9 slots requested in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.model_setting_beat_count, 1);
        sViewsWithIds.put(R.id.model_setting_voice, 2);
        sViewsWithIds.put(R.id.model_setting_defi_mode, 3);
        sViewsWithIds.put(R.id.model_setting_defi_count, 4);
        sViewsWithIds.put(R.id.model_setting_success_mode, 5);
        sViewsWithIds.put(R.id.model_setting_voice_vol, 6);
        sViewsWithIds.put(R.id.model_setting_save, 7);
        sViewsWithIds.put(R.id.model_setting_cancel, 8);
    }
    /**
     * Root LinearLayout from slot 0; the table gives it no id.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityModelSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityModelSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Read in parameter order, not index order: bindings[1] (model_setting_beat_count) comes
        // first, then bindings[8] for the cancel TextView.
        super(bindingComponent, root, 0
            , (SingleSelectView) bindings[1]
            , (TextView) bindings[8]
            , (RadioSelectView) bindings[4]
            , (SingleSelectView) bindings[3]
            , (TextView) bindings[7]
            , (SingleSelectView) bindings[5]
            , (SingleSelectView) bindings[2]
            , (SingleSelectView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's plain tag after mapping; setRootTag then records this binding on that
        // view.
        this.mboundView0.setTag(null);


        setRootTag(root);
        // Last step, so any rebind it schedules sees all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag only; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set and is overwritten with 1 by invalidateAll during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
