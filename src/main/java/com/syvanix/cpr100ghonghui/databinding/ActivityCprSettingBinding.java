/*
 * Gives typed access to the six views with ids in activity_cpr_setting, plus factories for the
 * binding. Both inflate and bind resolve to the mapper's case for this layout. That case needs the
 * root tag "layout/activity_cpr_setting_0" and returns ActivityCprSettingBindingImpl, whose
 * constructor assigns these final fields from its slot array. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
import com.syvanix.cpr100ghonghui.view.radioSelect.TargetSelectView;

/**
 * Holds one final reference for each view with an id in the activity_cpr_setting layout.
 */
public abstract class ActivityCprSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TargetSelectView configSettingInflateTime;

    @NonNull
    public final TargetSelectView configSettingInflateVol;

    @NonNull
    public final TargetSelectView configSettingPressMag;

    @NonNull
    public final TargetSelectView configSettingPressSpeed;

    @NonNull
    public final TextView saveBtn;

    // Parameters come in alphabetical field order.
    protected ActivityCprSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView cancelBtn, TargetSelectView configSettingInflateTime,
        TargetSelectView configSettingInflateVol, TargetSelectView configSettingPressMag,
        TargetSelectView configSettingPressSpeed, TextView saveBtn) {
        // _localFieldCount is the number of observed fields for the superclass to track; the Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.configSettingInflateTime = configSettingInflateTime;
        this.configSettingInflateVol = configSettingInflateVol;
        this.configSettingPressMag = configSettingPressMag;
        this.configSettingPressSpeed = configSettingPressSpeed;
        this.saveBtn = saveBtn;
    }

    @NonNull
    public static ActivityCprSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params and the caller adds the
        // root itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCprSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_cpr_setting and binds the result, so the
        // returned object's fields already point at the new views.
        return ViewDataBinding.<ActivityCprSettingBinding>inflateInternal(inflater, R.layout.activity_cpr_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCprSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCprSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the root's layout attributes from the XML have no parent to build
        // params from.
        return ViewDataBinding.<ActivityCprSettingBinding>inflateInternal(inflater, R.layout.activity_cpr_setting, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_cpr_setting layout.
     */
    public static ActivityCprSettingBinding bind(@NonNull View view) {
        // Fails with a RuntimeException on an untagged view and with an IllegalArgumentException
        // on a view from any other layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCprSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // For this layout id, the mapper either returns ActivityCprSettingBindingImpl or throws,
        // so the cast cannot fail.
        return (ActivityCprSettingBinding)bind(component, view, R.layout.activity_cpr_setting);
    }
}
