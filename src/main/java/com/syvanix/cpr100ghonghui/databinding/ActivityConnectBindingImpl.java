/*
 * Builds the activity_connect binding in one pass. mapBindings walks the inflated tree and puts
 * each view listed in sViewsWithIds into its numbered slot, with the root in slot 0, and the
 * private constructor hands those slots to the superclass fields. The layout has no variables or
 * expressions, so the dirty-flag methods only track whether a first bind pass is pending.
 * executeBindings just clears that flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.LoadingView;

/**
 * Concrete binding for activity_connect. It declares no variables and only maps views.
 */
public class ActivityConnectBindingImpl extends ActivityConnectBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connect_scan_layout, 1);
        sViewsWithIds.put(R.id.connect_loading_view, 2);
        sViewsWithIds.put(R.id.connect_list_layout, 3);
        sViewsWithIds.put(R.id.human_connect_recycleview, 4);
        sViewsWithIds.put(R.id.human_add_btn, 5);
        sViewsWithIds.put(R.id.connect_scan_btn, 6);
        sViewsWithIds.put(R.id.connect_btn, 7);
        sViewsWithIds.put(R.id.connect_scan_failed_layout, 8);
        sViewsWithIds.put(R.id.connect_rescan_btn, 9);
        sViewsWithIds.put(R.id.connect_add_btn, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is one more than the highest slot, 10, so a new id given slot 11 needs
        // this count raised or it falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (LoadingView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that the mapper matched; setRootTag then ties this binding to the
        // root, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit this binding uses and replaces the all-ones starting value, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // There are no variables, so nothing is stored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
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
