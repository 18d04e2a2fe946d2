/*
 * Gives the activity_student screen typed handles for two TextView buttons and a RecyclerView,
 * plus static factories that inflate or bind that layout. Inflate passes R.layout.activity_student
 * to ViewDataBinding.inflateInternal and bind passes it to the base bind. Both yield
 * ActivityStudentBindingImpl, which maps the views and calls the protected constructor here.
 * Overloads without a component only add DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;

/**
 * Holds one final reference for each view with an id in the activity_student layout.
 */
public abstract class ActivityStudentBinding extends ViewDataBinding {
    /**
     * Alphabetical field order matches slot order here (slots 1, 2 and 3), so the subclass reads
     * its array in ascending order.
     */
    @NonNull
    public final TextView studentAddBtn;

    @NonNull
    public final TextView studentCancelAll;

    @NonNull
    public final RecyclerView studentListRecycleview;

    // Parameters come in alphabetical field order.
    protected ActivityStudentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView studentAddBtn, TextView studentCancelAll,
        RecyclerView studentListRecycleview) {
        // _localFieldCount is 0 from the subclass because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.studentAddBtn = studentAddBtn;
        this.studentCancelAll = studentCancelAll;
        this.studentListRecycleview = studentListRecycleview;
    }

    @NonNull
    public static ActivityStudentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false lets the root element's layout params resolve
        // against that parent without attaching the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentBinding>inflateInternal(inflater, R.layout.activity_student, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentBinding>inflateInternal(inflater, R.layout.activity_student, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_student layout.
     */
    public static ActivityStudentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind builds the binding registered for R.layout.activity_student, which is why
        // this cast holds for a view of that layout.
        return (ActivityStudentBinding)bind(component, view, R.layout.activity_student);
    }
}
