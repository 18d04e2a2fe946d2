/*
 * Gives code typed access to the activity_connect views and creates bindings for that layout. The
 * inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * root that is already inflated. Both paths end in DataBinderMapperImpl.getDataBinder, which
 * checks the root tag and builds ActivityConnectBindingImpl, and that class fills these fields.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.view.LoadingView;

/**
 * Holds one final reference for each view with an id in the activity_connect layout.
 */
public abstract class ActivityConnectBinding extends ViewDataBinding {
    @NonNull
    public final TextView connectAddBtn;

    @NonNull
    public final TextView connectBtn;

    @NonNull
    public final LinearLayout connectListLayout;

    @NonNull
    public final LoadingView connectLoadingView;

    @NonNull
    public final TextView connectRescanBtn;

    @NonNull
    public final TextView connectScanBtn;

    @NonNull
    public final LinearLayout connectScanFailedLayout;

    @NonNull
    public final LinearLayout connectScanLayout;

    @NonNull
    public final TextView humanAddBtn;

    @NonNull
    public final RecyclerView humanConnectRecycleview;

    // Parameters come in alphabetical field order.
    protected ActivityConnectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView connectAddBtn, TextView connectBtn,
        LinearLayout connectListLayout, LoadingView connectLoadingView, TextView connectRescanBtn,
        TextView connectScanBtn, LinearLayout connectScanFailedLayout,
        LinearLayout connectScanLayout, TextView humanAddBtn, RecyclerView humanConnectRecycleview) {
        // The superclass gets the root and a count of observed fields; the Impl passes 0 because
        // this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.connectAddBtn = connectAddBtn;
        this.connectBtn = connectBtn;
        this.connectListLayout = connectListLayout;
        this.connectLoadingView = connectLoadingView;
        this.connectRescanBtn = connectRescanBtn;
        this.connectScanBtn = connectScanBtn;
        this.connectScanFailedLayout = connectScanFailedLayout;
        this.connectScanLayout = connectScanLayout;
        this.humanAddBtn = humanAddBtn;
        this.humanConnectRecycleview = humanConnectRecycleview;
    }

    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent with attachToRoot false lets the root take its layout params from that parent
        // without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, root, attachToRoot, component);
    }

    /**
     * Same as passing a null parent and false, so the root's XML layout params have no parent to
     * be built from.
     */
    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_connect layout.
     */
    public static ActivityConnectBinding bind(@NonNull View view) {
        // Throws a RuntimeException if the view has no tag, and an IllegalArgumentException if its
        // tag is not "layout/activity_connect_0", as the mapper's check decides.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConnectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because, for R.layout.activity_connect, the mapper either returns an
        // ActivityConnectBindingImpl or throws.
        return (ActivityConnectBinding)bind(component, view, R.layout.activity_connect);
    }
}
