/*
 * Gives the activity_login screen typed handles for its eight TextView buttons, plus static
 * factories that inflate or bind that layout. Inflate and bind both go through ViewDataBinding
 * with R.layout.activity_login and yield ActivityLoginBindingImpl. That subclass maps the views
 * and hands them to the protected constructor here in alphabetical order. The non-deprecated
 * overloads only supply DataBindingUtil's default component and delegate.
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

/**
 * Holds one final reference for each view with an id in the activity_login layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * First alphabetically, but the subclass takes it from slot 3, since the order here and the
     * order of ids in the layout are independent.
     */
    @NonNull
    public final TextView loginCompetitionBtn;

    @NonNull
    public final TextView loginExamBtn;

    @NonNull
    public final TextView loginExitBtn;

    @NonNull
    public final TextView loginHistoryBtn;

    @NonNull
    public final TextView loginModelConnectBtn;

    @NonNull
    public final TextView loginModelSettingBtn;

    @NonNull
    public final TextView loginSuccessSettingBtn;

    /**
     * Last field alphabetically, yet slot 1, the first id the subclass maps.
     */
    @NonNull
    public final TextView loginTrainBtn;

    // Parameters come in alphabetical field order.
    protected ActivityLoginBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView loginCompetitionBtn, TextView loginExamBtn,
        TextView loginExitBtn, TextView loginHistoryBtn, TextView loginModelConnectBtn,
        TextView loginModelSettingBtn, TextView loginSuccessSettingBtn, TextView loginTrainBtn) {
        // The subclass passes 0 for _localFieldCount, so the base tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginCompetitionBtn = loginCompetitionBtn;
        this.loginExamBtn = loginExamBtn;
        this.loginExitBtn = loginExitBtn;
        this.loginHistoryBtn = loginHistoryBtn;
        this.loginModelConnectBtn = loginModelConnectBtn;
        this.loginModelSettingBtn = loginModelSettingBtn;
        this.loginSuccessSettingBtn = loginSuccessSettingBtn;
        this.loginTrainBtn = loginTrainBtn;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false lets the root element's layout params resolve
        // against that parent without attaching the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached: with a null parent, the root element's layout_ attributes have
        // nothing to resolve against.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_login layout.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind creates the binding registered for R.layout.activity_login, which is why
        // this cast holds for a view of that layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
