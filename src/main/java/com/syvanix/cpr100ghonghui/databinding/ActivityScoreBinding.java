/*
 * Gives the activity_score screen typed handles for twenty-two views with ids: TextViews for
 * figures and buttons, one LinearLayout, and six views of project classes from the view and
 * view.cpr packages. The static inflate overloads and bind overloads all resolve through
 * ViewDataBinding with R.layout.activity_score and produce ActivityScoreBindingImpl. That subclass
 * maps the views and passes them to the protected constructor. Fields and parameters follow
 * alphabetical order, which has no relation to where a view sits in the layout or to its slot
 * number.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.CprScoreInflateLayout;
import com.syvanix.cpr100ghonghui.view.CprScorePressLayout;
import com.syvanix.cpr100ghonghui.view.CprScoreRanderLayout;
import com.syvanix.cpr100ghonghui.view.cpr.CprScoreTable;
import com.syvanix.cpr100ghonghui.view.cpr.ScoreRealTimeInflateLayout;
import com.syvanix.cpr100ghonghui.view.cpr.ScoreRealTimePressLayout;

/**
 * Holds one final reference for each view with an id in the activity_score layout.
 */
public abstract class ActivityScoreBinding extends ViewDataBinding {
    /**
     * First alphabetically, though the subclass fills it from slot 14.
     */
    @NonNull
    public final TextView scoreAveragePressDepthText;

    @NonNull
    public final TextView scoreAveragePressSpeedText;

    @NonNull
    public final TextView scoreCircleCountText;

    /**
     * The subclass casts slot 20 to CprScoreTable, so the layout element with this id must be of
     * that class or a subclass, or construction throws ClassCastException.
     */
    @NonNull
    public final CprScoreTable scoreCprScoreTable;

    @NonNull
    public final TextView scoreInflateCountText;

    /**
     * Slot 10, and like the other project-typed fields the cast succeeds only if the layout
     * declares a matching class.
     */
    @NonNull
    public final CprScoreInflateLayout scoreInflateLayout;

    @NonNull
    public final ScoreRealTimeInflateLayout scoreInflateRealtime;

    @NonNull
    public final CprScorePressLayout scorePressLayout;

    /**
     * Slot 8, the only ScoreRealTimePressLayout; it comes after scorePressLayout alphabetically
     * but before it in slot order.
     */
    @NonNull
    public final ScoreRealTimePressLayout scorePressRealtime;

    @NonNull
    public final TextView scorePrintBtn;

    @NonNull
    public final CprScoreRanderLayout scoreRanderLayout;

    @NonNull
    public final TextView scoreSaveBtn;

    @NonNull
    public final TextView scoreTopMode;

    @NonNull
    public final TextView scoreTopResult;

    @NonNull
    public final TextView scoreTopScore;

    @NonNull
    public final TextView scoreTopStudentCode;

    /**
     * The only LinearLayout handle apart from the unexposed root, taken from slot 2.
     */
    @NonNull
    public final LinearLayout scoreTopStudentLaytout;

    @NonNull
    public final TextView scoreTopStudentName;

    @NonNull
    public final TextView scoreTopTimeText;

    @NonNull
    public final TextView scoreTotalPressCountText;

    /**
     * The two socre fields sort after every score field because "so" follows "sc", which is why
     * they close the parameter list even though their slots are 16 and 17.
     */
    @NonNull
    public final TextView socreInterrTimeText;

    @NonNull
    public final TextView socrePressTimeText;

    // Parameters come in alphabetical field order.
    protected ActivityScoreBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView scoreAveragePressDepthText,
        TextView scoreAveragePressSpeedText, TextView scoreCircleCountText,
        CprScoreTable scoreCprScoreTable, TextView scoreInflateCountText,
        CprScoreInflateLayout scoreInflateLayout, ScoreRealTimeInflateLayout scoreInflateRealtime,
        CprScorePressLayout scorePressLayout, ScoreRealTimePressLayout scorePressRealtime,
        TextView scorePrintBtn, CprScoreRanderLayout scoreRanderLayout, TextView scoreSaveBtn,
        TextView scoreTopMode, TextView scoreTopResult, TextView scoreTopScore,
        TextView scoreTopStudentCode, LinearLayout scoreTopStudentLaytout,
        TextView scoreTopStudentName, TextView scoreTopTimeText, TextView scoreTotalPressCountText,
        TextView socreInterrTimeText, TextView socrePressTimeText) {
        // The subclass passes 0 here because the layout registers no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreAveragePressDepthText = scoreAveragePressDepthText;
        this.scoreAveragePressSpeedText = scoreAveragePressSpeedText;
        this.scoreCircleCountText = scoreCircleCountText;
        this.scoreCprScoreTable = scoreCprScoreTable;
        this.scoreInflateCountText = scoreInflateCountText;
        this.scoreInflateLayout = scoreInflateLayout;
        this.scoreInflateRealtime = scoreInflateRealtime;
        this.scorePressLayout = scorePressLayout;
        this.scorePressRealtime = scorePressRealtime;
        this.scorePrintBtn = scorePrintBtn;
        this.scoreRanderLayout = scoreRanderLayout;
        this.scoreSaveBtn = scoreSaveBtn;
        this.scoreTopMode = scoreTopMode;
        this.scoreTopResult = scoreTopResult;
        this.scoreTopScore = scoreTopScore;
        this.scoreTopStudentCode = scoreTopStudentCode;
        this.scoreTopStudentLaytout = scoreTopStudentLaytout;
        this.scoreTopStudentName = scoreTopStudentName;
        this.scoreTopTimeText = scoreTopTimeText;
        this.scoreTotalPressCountText = scoreTotalPressCountText;
        this.socreInterrTimeText = socreInterrTimeText;
        this.socrePressTimeText = socrePressTimeText;
    }

    @NonNull
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false lets the root element's layout params be
        // resolved against that parent without attaching the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityScoreBinding>inflateInternal(inflater, R.layout.activity_score, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout is inflated detached and its root
        // layout_ attributes have no parent to resolve against.
        return ViewDataBinding.<ActivityScoreBinding>inflateInternal(inflater, R.layout.activity_score, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_score layout.
     */
    public static ActivityScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind creates the binding registered for R.layout.activity_score, which is why
        // this cast to the abstract type holds for a view of that layout.
        return (ActivityScoreBinding)bind(component, view, R.layout.activity_score);
    }
}
