/*
 * Builds the activity_score binding by walking the inflated tree once with mapBindings into a
 * 23-slot array. The private constructor then casts each slot into the base class's fields, in
 * alphabetical parameter order. It then clears the root's marker tag, stores the binding on the
 * root and schedules a first rebind. No variables or observed fields exist, so executeBindings
 * touches no view and only resets mDirtyFlags under the instance lock.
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
import com.syvanix.cpr100ghonghui.view.CprScoreInflateLayout;
import com.syvanix.cpr100ghonghui.view.CprScorePressLayout;
import com.syvanix.cpr100ghonghui.view.CprScoreRanderLayout;
import com.syvanix.cpr100ghonghui.view.cpr.CprScoreTable;
import com.syvanix.cpr100ghonghui.view.cpr.ScoreRealTimeInflateLayout;
import com.syvanix.cpr100ghonghui.view.cpr.ScoreRealTimePressLayout;

/**
 * Concrete binding for activity_score. It declares no variables and only maps views.
 */
public class ActivityScoreBindingImpl extends ActivityScoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these ids take slots 1 to 22.
        sViewsWithIds = new SparseIntArray();
        // Table order fixes the slot numbers, from score_top_time_text at 1 to score_print_btn at
        // 22. The casts in the private constructor index by these numbers, so renumbering here
        // means reordering there.
        sViewsWithIds.put(R.id.score_top_time_text, 1);
        sViewsWithIds.put(R.id.score_top_student_laytout, 2);
        sViewsWithIds.put(R.id.score_top_student_name, 3);
        sViewsWithIds.put(R.id.score_top_student_code, 4);
        sViewsWithIds.put(R.id.score_top_mode, 5);
        sViewsWithIds.put(R.id.score_top_score, 6);
        sViewsWithIds.put(R.id.score_top_result, 7);
        sViewsWithIds.put(R.id.score_press_realtime, 8);
        sViewsWithIds.put(R.id.score_inflate_realtime, 9);
        sViewsWithIds.put(R.id.score_inflate_layout, 10);
        sViewsWithIds.put(R.id.score_inflate_count_text, 11);
        sViewsWithIds.put(R.id.score_circle_count_text, 12);
        sViewsWithIds.put(R.id.score_total_press_count_text, 13);
        sViewsWithIds.put(R.id.score_average_press_depth_text, 14);
        sViewsWithIds.put(R.id.score_average_press_speed_text, 15);
        sViewsWithIds.put(R.id.socre_press_time_text, 16);
        sViewsWithIds.put(R.id.socre_interr_time_text, 17);
        sViewsWithIds.put(R.id.score_press_layout, 18);
        sViewsWithIds.put(R.id.score_rander_layout, 19);
        sViewsWithIds.put(R.id.score_cpr_score_table, 20);
        sViewsWithIds.put(R.id.score_save_btn, 21);
        sViewsWithIds.put(R.id.score_print_btn, 22);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityScoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one root slot plus 22 ids, giving indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Trace: scoreAveragePressDepthText is the first parameter and its id has slot 14, then
     * scoreAveragePressSpeedText with 15 and scoreCircleCountText with 12. The project-typed slots
     * 8, 9, 10, 18, 19 and 20 throw ClassCastException if their layout element is of another
     * class. TextView slots that are misnumbered would instead swap views without any error.
     */
    private ActivityScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (CprScoreTable) bindings[20]
            , (TextView) bindings[11]
            , (CprScoreInflateLayout) bindings[10]
            , (ScoreRealTimeInflateLayout) bindings[9]
            , (CprScorePressLayout) bindings[18]
            , (ScoreRealTimePressLayout) bindings[8]
            , (TextView) bindings[22]
            , (CprScoreRanderLayout) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            );
        // Slot 0 is the root and must be a LinearLayout, or this cast throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The rebind scheduled here keeps hasPendingBindings true until executeBindings runs.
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
            // With no variables, the mask is nonzero only from construction or invalidateAll until
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set, and the value is not kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports that a change needs a rebind.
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
