/*
 * Builds the activity_login binding: mapBindings walks the inflated tree once and fills a
 * nine-slot array. The private constructor then casts each slot into the base class's button
 * fields, clears the root's marker tag, registers this binding on the root and schedules a first
 * rebind. No variables or observed fields exist, so the dirty-flag methods only track whether that
 * scheduled rebind has run yet.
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

/**
 * Concrete binding for activity_login. It declares no variables and only maps views.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these ids take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        // The order of this table fixes the slots, from 1 for login_train_btn to 8 for
        // login_exit_btn, and the casts in the private constructor index by these numbers.
        sViewsWithIds.put(R.id.login_train_btn, 1);
        sViewsWithIds.put(R.id.login_exam_btn, 2);
        sViewsWithIds.put(R.id.login_competition_btn, 3);
        sViewsWithIds.put(R.id.login_model_connect_btn, 4);
        sViewsWithIds.put(R.id.login_model_setting_btn, 5);
        sViewsWithIds.put(R.id.login_success_setting_btn, 6);
        sViewsWithIds.put(R.id.login_history_btn, 7);
        sViewsWithIds.put(R.id.login_exit_btn, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus eight ids, so mapBindings returns an array indexed 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Trace: loginCompetitionBtn is the first parameter and its id has slot 3, so bindings[3] goes
     * first, while loginTrainBtn is last with slot 1. Every slot holds a TextView, so a renumbered
     * slot without matching casts would swap buttons with no exception.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        // Slot 0 is the layout root and must be a LinearLayout, or this cast throws
        // ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Scheduling a rebind right away keeps hasPendingBindings true until that rebind runs
        // executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
