/*
 * Holds typed references to the views of the activity_main layout and offers static ways to get
 * one, either by inflating that layout or by wrapping a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_main. Both bind
 * overloads end in ViewDataBinding.bind with the same id, so the object returned is whatever
 * subclass the data binding library pairs with that layout. The fields are set once in the
 * constructor and never reassigned, so a caller can keep the binding and reach any view without
 * further findViewById lookups.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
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

/**
 * Abstract, so callers see only the view fields and the factories. The protected constructor is
 * reached from ActivityMainBindingImpl, which has already located each view by id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BasicConfigurationView cprBasicConfigView;

    @NonNull
    public final LinearLayout cprMainFullLayout;

    @NonNull
    public final LinearLayout layoutRealTimeEvent;

    @NonNull
    public final ImageView mainBatteryIcon;

    @NonNull
    public final CprCardScoreLayout mainCprCardScoreLayout;

    @NonNull
    public final CprPercentScoreLayout mainCprPercentScore;

    @NonNull
    public final CprScoreTable mainCprScoreTable;

    @NonNull
    public final LinearLayout mainCprScoreTableLayout;

    @NonNull
    public final OperationTimerView mainCprTimerText;

    @NonNull
    public final LinearLayout mainFullBtnLayout;

    @NonNull
    public final TextView mainFullResetBtn;

    @NonNull
    public final TextView mainFullSettingBtn;

    @NonNull
    public final TextView mainFullStartBtn;

    @NonNull
    public final TextView mainFullStopBtn;

    @NonNull
    public final MainRealTimeInflateLayout mainInflateRealtime;

    @NonNull
    public final RealTimeInflateLayout mainInflateRealtimeLayout;

    @NonNull
    public final MainRealTimePressLayout mainPressRealtime;

    @NonNull
    public final RealTimePressLayout mainPressRealtimeLayout;

    @NonNull
    public final TextView mainSaveScoreBtn;

    @NonNull
    public final TextView mainTitleScore;

    @NonNull
    public final TextView mainTitleText;

    @NonNull
    public final TextView mainTopHumanCount;

    @NonNull
    public final LinearLayout mainTopHumanCountLayout;

    @NonNull
    public final LinearLayout mainTopSaveLayout;

    @NonNull
    public final ImageView mainTopStudentIcon;

    @NonNull
    public final TextView mainTopStudentName;

    @NonNull
    public final OperationEventView operationEventView;

    /**
     * Takes the binding component, the inflated root and the count of observable local fields,
     * then one view per field in declaration order. There are nine TextView and six LinearLayout
     * parameters, so swapping two of the same type still compiles but wires the wrong view into a
     * field.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BasicConfigurationView cprBasicConfigView, LinearLayout cprMainFullLayout,
        LinearLayout layoutRealTimeEvent, ImageView mainBatteryIcon,
        CprCardScoreLayout mainCprCardScoreLayout, CprPercentScoreLayout mainCprPercentScore,
        CprScoreTable mainCprScoreTable, LinearLayout mainCprScoreTableLayout,
        OperationTimerView mainCprTimerText, LinearLayout mainFullBtnLayout,
        TextView mainFullResetBtn, TextView mainFullSettingBtn, TextView mainFullStartBtn,
        TextView mainFullStopBtn, MainRealTimeInflateLayout mainInflateRealtime,
        RealTimeInflateLayout mainInflateRealtimeLayout, MainRealTimePressLayout mainPressRealtime,
        RealTimePressLayout mainPressRealtimeLayout, TextView mainSaveScoreBtn,
        TextView mainTitleScore, TextView mainTitleText, TextView mainTopHumanCount,
        LinearLayout mainTopHumanCountLayout, LinearLayout mainTopSaveLayout,
        ImageView mainTopStudentIcon, TextView mainTopStudentName,
        OperationEventView operationEventView) {
        // The superclass receives the root, component and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cprBasicConfigView = cprBasicConfigView;
        this.cprMainFullLayout = cprMainFullLayout;
        this.layoutRealTimeEvent = layoutRealTimeEvent;
        this.mainBatteryIcon = mainBatteryIcon;
        this.mainCprCardScoreLayout = mainCprCardScoreLayout;
        this.mainCprPercentScore = mainCprPercentScore;
        this.mainCprScoreTable = mainCprScoreTable;
        this.mainCprScoreTableLayout = mainCprScoreTableLayout;
        this.mainCprTimerText = mainCprTimerText;
        this.mainFullBtnLayout = mainFullBtnLayout;
        this.mainFullResetBtn = mainFullResetBtn;
        this.mainFullSettingBtn = mainFullSettingBtn;
        this.mainFullStartBtn = mainFullStartBtn;
        this.mainFullStopBtn = mainFullStopBtn;
        this.mainInflateRealtime = mainInflateRealtime;
        this.mainInflateRealtimeLayout = mainInflateRealtimeLayout;
        this.mainPressRealtime = mainPressRealtime;
        this.mainPressRealtimeLayout = mainPressRealtimeLayout;
        this.mainSaveScoreBtn = mainSaveScoreBtn;
        this.mainTitleScore = mainTitleScore;
        this.mainTitleText = mainTitleText;
        this.mainTopHumanCount = mainTopHumanCount;
        this.mainTopHumanCountLayout = mainTopHumanCountLayout;
        this.mainTopSaveLayout = mainTopSaveLayout;
        this.mainTopStudentIcon = mainTopStudentIcon;
        this.mainTopStudentName = mainTopStudentName;
        this.operationEventView = operationEventView;
    }

    /**
     * Inflates activity_main under an optional parent using the default component from
     * DataBindingUtil. With attachToRoot false the parent only supplies layout parameters, and the
     * caller adds the returned root itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component typed as Object and is marked deprecated. The three-argument
     * overload reaches it by passing DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_main and returns the binding for it; the
        // explicit type argument gives the result this type.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout parameters declared on the root element are not
     * applied until the root is added to a container.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null and false is what sets this path apart from the parented overload: the
        // returned root has no parent.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_main instead of inflating a new tree, again
     * using the default component.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the view against R.layout.activity_main. The cast holds only while
        // that layout maps to a subclass of this type.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
