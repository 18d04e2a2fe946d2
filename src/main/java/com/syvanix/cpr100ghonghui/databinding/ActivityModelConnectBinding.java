/*
 * Gives typed access to the eight id-bearing views of the activity_model_connect layout and
 * creates bindings for it, by inflating the layout or by wrapping a view already inflated from it.
 * Each inflate path funnels into ViewDataBinding.inflateInternal with
 * R.layout.activity_model_connect. Each bind path goes to ViewDataBinding.bind with that same id,
 * so callers get the subclass the library associates with this layout.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.cpr.ConnectFrequencyLayout;
import com.syvanix.cpr100ghonghui.view.cpr.ConnectPressLayout;
import com.syvanix.cpr100ghonghui.view.cpr.RealTimeInflateLayout2;
import com.syvanix.cpr100ghonghui.view.event.OperationEventView;

/**
 * Abstract holder. ActivityModelConnectBindingImpl locates the views and passes them to the
 * protected constructor.
 */
public abstract class ActivityModelConnectBinding extends ViewDataBinding {
    @NonNull
    public final ConnectFrequencyLayout connectFrequencyLayout;

    @NonNull
    public final RealTimeInflateLayout2 connectInflateLayout;

    @NonNull
    public final OperationEventView connectOperationEventView;

    @NonNull
    public final ConnectPressLayout connectPressLayout;

    @NonNull
    public final ImageView modelConnectCprSetting;

    @NonNull
    public final TextView modelConnectEnterBtn;

    @NonNull
    public final ImageView modelConnectNameChangeBtn;

    @NonNull
    public final TextView modelConnectNameInput;

    /**
     * After the component, root and observable-field count, takes the eight views in field
     * declaration order. There are two ImageView and two TextView parameters, so their relative
     * position alone decides which view lands in which field.
     */
    protected ActivityModelConnectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConnectFrequencyLayout connectFrequencyLayout,
        RealTimeInflateLayout2 connectInflateLayout, OperationEventView connectOperationEventView,
        ConnectPressLayout connectPressLayout, ImageView modelConnectCprSetting,
        TextView modelConnectEnterBtn, ImageView modelConnectNameChangeBtn,
        TextView modelConnectNameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectFrequencyLayout = connectFrequencyLayout;
        this.connectInflateLayout = connectInflateLayout;
        this.connectOperationEventView = connectOperationEventView;
        this.connectPressLayout = connectPressLayout;
        this.modelConnectCprSetting = modelConnectCprSetting;
        this.modelConnectEnterBtn = modelConnectEnterBtn;
        this.modelConnectNameChangeBtn = modelConnectNameChangeBtn;
        this.modelConnectNameInput = modelConnectNameInput;
    }

    /**
     * Inflates under an optional parent with the default component. attachToRoot decides whether
     * the root is added to that parent now or left for the caller.
     */
    @NonNull
    public static ActivityModelConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModelConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal's result come back typed as this
        // binding.
        return ViewDataBinding.<ActivityModelConnectBinding>inflateInternal(inflater, R.layout.activity_model_connect, root, attachToRoot, component);
    }

    /**
     * Inflates detached: there is no parent and nothing is attached.
     */
    @NonNull
    public static ActivityModelConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModelConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityModelConnectBinding>inflateInternal(inflater, R.layout.activity_model_connect, null, false, component);
    }

    /**
     * Binds to an existing view from activity_model_connect instead of inflating a fresh one.
     */
    public static ActivityModelConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModelConnectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library mapping R.layout.activity_model_connect to a subclass of
        // this type.
        return (ActivityModelConnectBinding)bind(component, view, R.layout.activity_model_connect);
    }
}
