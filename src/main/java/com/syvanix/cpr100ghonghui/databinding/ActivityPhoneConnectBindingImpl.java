/*
 * Concrete binding for the phone-connection layout: mapBindings collects the views into an array
 * by slot once, and the private constructor casts each slot into the matching parent field. With
 * no variables or observed fields, the dirty-flag word only records whether a rebind is pending.
 * invalidateAll sets that word, executeBindings clears it, and hasPendingBindings reads it, all
 * under a lock on this.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;

public class ActivityPhoneConnectBindingImpl extends ActivityPhoneConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts to bind.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts below; for example phone_connect_btn is slot 4, so
        // bindings[4] becomes phoneConnectBtn.
        sViewsWithIds.put(R.id.phone_connect_scan_layout, 1);
        sViewsWithIds.put(R.id.phone_connect_loading_view, 2);
        sViewsWithIds.put(R.id.phone_connect_list_layout, 3);
        sViewsWithIds.put(R.id.phone_connect_btn, 4);
        sViewsWithIds.put(R.id.phone_connect_scan_failed_layout, 5);
        sViewsWithIds.put(R.id.phone_connect_rescan_btn, 6);
    }

    public ActivityPhoneConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the root at 0 plus the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order: phoneConnectScanLayout, passed last,
        // comes from slot 1, and phoneConnectBtn, passed second, comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.syvanix.cpr100ghonghui.view.LoadingView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the root tag once mapBindings has done its scan.
        this.main.setTag(null);
        // Records this binding on the root view so a later lookup on it returns the same instance.
        setRootTag(root);
        // Leaves a first bind pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used.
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
            // Stores nothing and returns true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares 0 observed fields, so no field change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has no expressions to run; it only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
