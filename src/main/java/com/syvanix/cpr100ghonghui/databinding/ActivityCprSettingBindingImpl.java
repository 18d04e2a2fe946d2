/*
 * Maps the views of activity_cpr_setting into the abstract binding's fields. mapBindings fills a
 * seven-slot array, with the root at slot 0 and the ids at slots 1 to 6. The private constructor
 * reorders those slots into the superclass's alphabetical parameters. The binding has no
 * variables, so its dirty flag only marks that the first, empty pass is still pending.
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
import com.syvanix.cpr100ghonghui.view.radioSelect.TargetSelectView;

/**
 * Concrete binding for activity_cpr_setting. It declares no variables and only maps views.
 */
public class ActivityCprSettingBindingImpl extends ActivityCprSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.config_setting_press_mag, 1);
        sViewsWithIds.put(R.id.config_setting_press_speed, 2);
        sViewsWithIds.put(R.id.config_setting_inflate_vol, 3);
        sViewsWithIds.put(R.id.config_setting_inflate_time, 4);
        sViewsWithIds.put(R.id.save_btn, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCprSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six ids, and it must stay one above the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCprSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TargetSelectView) bindings[4]
            , (TargetSelectView) bindings[3]
            , (TargetSelectView) bindings[1]
            , (TargetSelectView) bindings[2]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root and is cast to LinearLayout, so the layout's root must be that type
        // or construction fails with a ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once the tag used for layout matching is cleared, setRootTag stores this binding on the
        // root so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings clears it, because nothing else
            // sets bits.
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
