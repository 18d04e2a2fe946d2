/*
 * Gives the activity_history screen typed handles for its list and two spinners, plus static
 * factories that inflate or bind that layout. Inflate passes R.layout.activity_history to
 * ViewDataBinding.inflateInternal and bind passes it to the base bind. Either route yields
 * ActivityHistoryBindingImpl, whose constructor maps the views and calls the protected constructor
 * here. The overloads without a component only add DataBindingUtil's default one, so every path
 * meets at the deprecated methods.
 */
package com.syvanix.cpr100ghonghui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;

/**
 * Holds one final reference for each view with an id in the activity_history layout.
 */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
    /**
     * The subclass fills this from binding slot 3. It still comes first here, because field order
     * is alphabetical and not slot order.
     */
    @NonNull
    public final RecyclerView historyListview;

    @NonNull
    public final Spinner historySpinnerProject;

    @NonNull
    public final Spinner historySpinnerUser;

    // Parameters come in alphabetical field order.
    protected ActivityHistoryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView historyListview, Spinner historySpinnerProject,
        Spinner historySpinnerUser) {
        // _localFieldCount arrives as 0 from the subclass because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.historyListview = historyListview;
        this.historySpinnerProject = historySpinnerProject;
        this.historySpinnerUser = historySpinnerUser;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false lets LayoutInflater resolve the root element's
        // layout params against that parent without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_history layout.
     */
    public static ActivityHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind builds the binding registered for R.layout.activity_history, which is why
        // this cast holds for a view of that layout.
        return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
    }
}
