/*
 * Gives the activity_success_setting screen typed handles for its cancel and save buttons and
 * seven selector views, plus static factories that inflate or bind that layout. Inflate routes
 * R.layout.activity_success_setting through ViewDataBinding.inflateInternal and bind routes it
 * through the base bind. A concrete subclass created for that layout then supplies the views to
 * the protected constructor. The overloads without a component only add DataBindingUtil's default
 * one, so every path ends in the deprecated methods.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.radioSelect.RadioSelectView;
import com.syvanix.cpr100ghonghui.view.singleSelect.SingleSelectView;

/**
 * Holds one final reference for each view with an id in the activity_success_setting layout.
 */
public abstract class ActivitySuccessSettingBinding extends ViewDataBinding {
    /**
     * cancelBtn and saveBtn lead the parameter list because "c" and "sa" sort before every "su"
     * field, not because of their place in the layout.
     */
    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final RadioSelectView successConditionFrequency;

    @NonNull
    public final RadioSelectView successConditionInflatePercent;

    @NonNull
    public final RadioSelectView successConditionInterruptTime;

    /**
     * The only SingleSelectView, and the other six successCondition fields are RadioSelectView. A
     * subclass passing a view of another class for this id would fail at its cast, before this
     * constructor runs.
     */
    @NonNull
    public final SingleSelectView successConditionOpMode;

    @NonNull
    public final RadioSelectView successConditionOpTime;

    @NonNull
    public final RadioSelectView successConditionPressPercent;

    @NonNull
    public final RadioSelectView successConditionPressTime;

    // Parameters come in alphabetical field order.
    protected ActivitySuccessSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView cancelBtn, TextView saveBtn,
        RadioSelectView successConditionFrequency, RadioSelectView successConditionInflatePercent,
        RadioSelectView successConditionInterruptTime, SingleSelectView successConditionOpMode,
        RadioSelectView successConditionOpTime, RadioSelectView successConditionPressPercent,
        RadioSelectView successConditionPressTime) {
        // The count of observed fields goes to the base class first, and the final fields are
        // assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.saveBtn = saveBtn;
        this.successConditionFrequency = successConditionFrequency;
        this.successConditionInflatePercent = successConditionInflatePercent;
        this.successConditionInterruptTime = successConditionInterruptTime;
        this.successConditionOpMode = successConditionOpMode;
        this.successConditionOpTime = successConditionOpTime;
        this.successConditionPressPercent = successConditionPressPercent;
        this.successConditionPressTime = successConditionPressTime;
    }

    @NonNull
    public static ActivitySuccessSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false lets LayoutInflater resolve the root element's
        // layout params against that parent without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySuccessSettingBinding>inflateInternal(inflater, R.layout.activity_success_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySuccessSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is inflated detached and the root
        // element's layout_ attributes have no parent to resolve against.
        return ViewDataBinding.<ActivitySuccessSettingBinding>inflateInternal(inflater, R.layout.activity_success_setting, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_success_setting layout.
     */
    public static ActivitySuccessSettingBinding bind(@NonNull View view) {
        // The default component is fetched on each call and passed on.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySuccessSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind creates the binding registered for R.layout.activity_success_setting,
        // which is why the cast to this abstract type holds for a view of that layout.
        return (ActivitySuccessSettingBinding)bind(component, view, R.layout.activity_success_setting);
    }
}
