/*
 * Concrete binding for activity_model_connect. A static id table tells mapBindings where to place
 * each of the eight views in a nine-slot array, and the private constructor passes them, cast, to
 * ActivityModelConnectBinding. With no variables or observable fields in the layout, binding work
 * reduces to a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.cpr.ConnectFrequencyLayout;
import com.syvanix.cpr100ghonghui.view.cpr.ConnectPressLayout;
import com.syvanix.cpr100ghonghui.view.cpr.RealTimeInflateLayout2;
import com.syvanix.cpr100ghonghui.view.event.OperationEventView;

public class ActivityModelConnectBindingImpl extends ActivityModelConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to indices 1 through 8, and index 0 is the root, so the array needs the 9 slots
        // requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.model_connect_cpr_setting, 1);
        sViewsWithIds.put(R.id.model_connect_name_input, 2);
        sViewsWithIds.put(R.id.model_connect_name_change_btn, 3);
        sViewsWithIds.put(R.id.connect_press_layout, 4);
        sViewsWithIds.put(R.id.connect_operation_event_view, 5);
        sViewsWithIds.put(R.id.connect_inflate_layout, 6);
        sViewsWithIds.put(R.id.connect_frequency_layout, 7);
        sViewsWithIds.put(R.id.model_connect_enter_btn, 8);
    }
    /**
     * Root LinearLayout from slot 0, kept privately because the table gives it no id.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityModelConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityModelConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the array is read out of sequence.
        // connectFrequencyLayout comes first, from bindings[7], because connect_frequency_layout
        // maps to 7.
        super(bindingComponent, root, 0
            , (ConnectFrequencyLayout) bindings[7]
            , (RealTimeInflateLayout2) bindings[6]
            , (OperationEventView) bindings[5]
            , (ConnectPressLayout) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's plain tag once mapBindings has run. setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);


        setRootTag(root);
        // Runs last, after all fields are assigned, so the scheduled rebind sees a complete
        // object.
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
            // Nonzero from invalidateAll until executeBindings resets the flag.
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
            // Only resets the flag; there are no expressions to push into the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first, then replaced by 1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
