/*
 * Exposes the eight id-bearing views of the activity_model_setting layout as typed final fields.
 * It supplies factories that either inflate that layout or bind to a view already inflated from
 * it. All inflate overloads end in ViewDataBinding.inflateInternal and both bind overloads in
 * ViewDataBinding.bind, each with R.layout.activity_model_setting, so the object returned is the
 * subclass the library pairs with that layout.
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
 * Abstract; ActivityModelSettingBindingImpl finds the views and hands them to the protected
 * constructor.
 */
public abstract class ActivityModelSettingBinding extends ViewDataBinding {
    @NonNull
    public final SingleSelectView modelSettingBeatCount;

    @NonNull
    public final TextView modelSettingCancel;

    @NonNull
    public final RadioSelectView modelSettingDefiCount;

    @NonNull
    public final SingleSelectView modelSettingDefiMode;

    @NonNull
    public final TextView modelSettingSave;

    @NonNull
    public final SingleSelectView modelSettingSuccessMode;

    @NonNull
    public final SingleSelectView modelSettingVoice;

    @NonNull
    public final SingleSelectView modelSettingVoiceVol;

    /**
     * Views arrive in field declaration order after the component, root and observable-field
     * count. Five SingleSelectView and two TextView parameters share types, so only their position
     * decides which field each one fills.
     */
    protected ActivityModelSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SingleSelectView modelSettingBeatCount,
        TextView modelSettingCancel, RadioSelectView modelSettingDefiCount,
        SingleSelectView modelSettingDefiMode, TextView modelSettingSave,
        SingleSelectView modelSettingSuccessMode, SingleSelectView modelSettingVoice,
        SingleSelectView modelSettingVoiceVol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modelSettingBeatCount = modelSettingBeatCount;
        this.modelSettingCancel = modelSettingCancel;
        this.modelSettingDefiCount = modelSettingDefiCount;
        this.modelSettingDefiMode = modelSettingDefiMode;
        this.modelSettingSave = modelSettingSave;
        this.modelSettingSuccessMode = modelSettingSuccessMode;
        this.modelSettingVoice = modelSettingVoice;
        this.modelSettingVoiceVol = modelSettingVoiceVol;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated root is added
     * to the given parent; with false it is returned unattached.
     */
    @NonNull
    public static ActivityModelSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes the component as Object. The three-argument form reaches it
     * with the default component.
     */
    @NonNull
    @Deprecated
    public static ActivityModelSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityModelSettingBinding>inflateInternal(inflater, R.layout.activity_model_setting, root, attachToRoot, component);
    }

    /**
     * Has no parent, so the root's own layout parameters are not applied until it is added to a
     * container.
     */
    @NonNull
    public static ActivityModelSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModelSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityModelSettingBinding>inflateInternal(inflater, R.layout.activity_model_setting, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating a new tree.
     */
    public static ActivityModelSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModelSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library resolves R.layout.activity_model_setting to a subclass of
        // this class.
        return (ActivityModelSettingBinding)bind(component, view, R.layout.activity_model_setting);
    }
}
