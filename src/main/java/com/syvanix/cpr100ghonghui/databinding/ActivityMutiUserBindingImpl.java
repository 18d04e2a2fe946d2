/*
 * Concrete binding for the multi-user layout: it finds its views once through mapBindings, hands
 * them to the parent constructor, and tracks whether a rebind is pending with a single dirty-flag
 * word. sViewsWithIds maps each view id to a slot in the bindings array, with slot 0 reserved for
 * the root. The binding has no variables and no observed fields, so a rebind only clears the
 * flags. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a lock on
 * this.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;

public class ActivityMutiUserBindingImpl extends ActivityMutiUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 16 must stay in step with the casts in the private constructor; for example
        // muti_card_1 is slot 6, so bindings[6] becomes mutiCard1.
        sViewsWithIds.put(R.id.muti_mode_title, 1);
        sViewsWithIds.put(R.id.muti_timer_text, 2);
        sViewsWithIds.put(R.id.muti_device_count_layout, 3);
        sViewsWithIds.put(R.id.muti_device_count_text, 4);
        sViewsWithIds.put(R.id.muti_temp_card, 5);
        sViewsWithIds.put(R.id.muti_card_1, 6);
        sViewsWithIds.put(R.id.muti_card_2, 7);
        sViewsWithIds.put(R.id.muti_card_3, 8);
        sViewsWithIds.put(R.id.muti_card_4, 9);
        sViewsWithIds.put(R.id.muti_card_5, 10);
        sViewsWithIds.put(R.id.muti_save_score_btn, 11);
        sViewsWithIds.put(R.id.muti_show_rank_btn, 12);
        sViewsWithIds.put(R.id.muti_reset_btn, 13);
        sViewsWithIds.put(R.id.muti_start_btn, 14);
        sViewsWithIds.put(R.id.muti_stop_btn, 15);
        sViewsWithIds.put(R.id.muti_student_btn, 16);
    }

    public ActivityMutiUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is root slot 0 plus the sixteen id slots; the array size must reach the highest slot,
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMutiUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: the second argument,
        // mutiCard1, comes from slot 6, and the last, mutiTimerText, comes from slot 2. Pointing a
        // cast at the wrong slot hands back the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout) bindings[6]
            , (com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout) bindings[7]
            , (com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout) bindings[8]
            , (com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout) bindings[9]
            , (com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag on the root view now that mapBindings has finished reading the hierarchy.
        this.main.setTag(null);
        // Stores this binding on the root so a later lookup through that view returns the same
        // instance.
        setRootTag(root);
        // Marks a first bind as pending and schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the method returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so no change can come in here to trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flags, and
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
