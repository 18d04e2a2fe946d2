/*
 * Concrete binding for activity_main that finds all 27 id-bearing views in one pass over the
 * inflated tree and hands them to the ActivityMainBinding constructor. A static table maps each
 * view id to a slot in the array that mapBindings fills, with slot 0 reserved for the root
 * LinearLayout. The layout declares no variables and no observable fields, so the rebind cycle
 * only tracks a dirty flag. invalidateAll raises that flag and schedules a rebind, and
 * executeBindings clears it without touching any view.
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
import com.syvanix.cpr100ghonghui.view.BasicConfigurationView;
import com.syvanix.cpr100ghonghui.view.OperationTimerView;
import com.syvanix.cpr100ghonghui.view.cpr.CprCardScoreLayout;
import com.syvanix.cpr100ghonghui.view.cpr.CprPercentScoreLayout;
import com.syvanix.cpr100ghonghui.view.cpr.CprScoreTable;
import com.syvanix.cpr100ghonghui.view.cpr.MainRealTimeInflateLayout;
import com.syvanix.cpr100ghonghui.view.cpr.MainRealTimePressLayout;
import com.syvanix.cpr100ghonghui.view.cpr.RealTimeInflateLayout;
import com.syvanix.cpr100ghonghui.view.cpr.RealTimePressLayout;
import com.syvanix.cpr100ghonghui.view.event.OperationEventView;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because there are no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array. Indices 1 to 27 are used
        // and 0 is left for the root, which is why mapBindings is asked for 28 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title_text, 1);
        sViewsWithIds.put(R.id.main_top_student_icon, 2);
        sViewsWithIds.put(R.id.main_top_student_name, 3);
        sViewsWithIds.put(R.id.main_title_score, 4);
        sViewsWithIds.put(R.id.main_top_human_count_layout, 5);
        sViewsWithIds.put(R.id.main_top_human_count, 6);
        sViewsWithIds.put(R.id.main_top_save_layout, 7);
        sViewsWithIds.put(R.id.main_battery_icon, 8);
        sViewsWithIds.put(R.id.layout_real_time_event, 9);
        sViewsWithIds.put(R.id.main_cpr_timer_text, 10);
        sViewsWithIds.put(R.id.operation_event_view, 11);
        sViewsWithIds.put(R.id.cpr_basic_config_view, 12);
        sViewsWithIds.put(R.id.cpr_main_full_layout, 13);
        sViewsWithIds.put(R.id.main_press_realtime, 14);
        sViewsWithIds.put(R.id.main_inflate_realtime, 15);
        sViewsWithIds.put(R.id.main_press_realtime_layout, 16);
        sViewsWithIds.put(R.id.main_inflate_realtime_layout, 17);
        sViewsWithIds.put(R.id.main_cpr_percent_score, 18);
        sViewsWithIds.put(R.id.main_cpr_card_score_layout, 19);
        sViewsWithIds.put(R.id.main_cpr_score_table_layout, 20);
        sViewsWithIds.put(R.id.main_cpr_score_table, 21);
        sViewsWithIds.put(R.id.main_full_btn_layout, 22);
        sViewsWithIds.put(R.id.main_full_setting_btn, 23);
        sViewsWithIds.put(R.id.main_save_score_btn, 24);
        sViewsWithIds.put(R.id.main_full_reset_btn, 25);
        sViewsWithIds.put(R.id.main_full_start_btn, 26);
        sViewsWithIds.put(R.id.main_full_stop_btn, 27);
    }
    /**
     * The root LinearLayout, taken from slot 0. The id table has no entry for it, so it is kept
     * here instead of in a public field.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and stores each view listed in sViewsWithIds
        // at its mapped index. With 28 slots, the largest index, 27 for main_full_stop_btn, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not index order. For example, the first
        // view argument is bindings[12] because cpr_basic_config_view maps to 12. The 0 is the
        // number of observable local fields, which matches onFieldChange having nothing to track.
        super(bindingComponent, root, 0
            , (BasicConfigurationView) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[8]
            , (CprCardScoreLayout) bindings[19]
            , (CprPercentScoreLayout) bindings[18]
            , (CprScoreTable) bindings[21]
            , (LinearLayout) bindings[20]
            , (OperationTimerView) bindings[10]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (MainRealTimeInflateLayout) bindings[15]
            , (RealTimeInflateLayout) bindings[17]
            , (MainRealTimePressLayout) bindings[14]
            , (RealTimePressLayout) bindings[16]
            , (TextView) bindings[24]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (OperationEventView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag the inflated root carried, after mapBindings has run. setRootTag
        // then records this binding on the root so it can be retrieved from that view later.
        this.mboundView0.setTag(null);


        setRootTag(root);
        // Must come after every field is set. It raises the dirty flag and schedules a rebind, so
        // the first executeBindings runs against a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because the flag may be set from any thread while executeBindings clears it
        // on the thread that performs the rebind.
        synchronized(this) {
                // A single bit is enough because there is nothing finer to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from invalidateAll until the next executeBindings resets the flag to 0.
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
        // Returns false for every call: no local fields are registered, so no observable can
        // notify this binding and nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. The layout has no binding expressions to evaluate, so the views
        // are left as they are.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Instance initializers run after super() returns and before the
     * rest of the constructor, so the constructor's invalidateAll overwrites this with 1 before
     * the binding is used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
