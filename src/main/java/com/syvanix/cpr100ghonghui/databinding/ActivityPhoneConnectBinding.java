/*
 * Holds typed references to the views of the phone-connection layout
 * (R.layout.activity_phone_connect): a scan area with a loading view, a list area, a scan-failed
 * area and two buttons. A concrete subclass finds these views and passes them once to the
 * protected constructor. The static inflate overloads create the layout and the binding together
 * through ViewDataBinding.inflateInternal. The bind overloads instead attach a binding to a view
 * already inflated from the same layout.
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
import com.syvanix.cpr100ghonghui.view.LoadingView;

public abstract class ActivityPhoneConnectBinding extends ViewDataBinding {
  /**
   * Root of the layout, taken from binding slot 0 by the concrete subclass.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView phoneConnectBtn;

  @NonNull
  public final LinearLayout phoneConnectListLayout;

  /**
   * Custom LoadingView, typed here so callers can use its own methods without a cast.
   */
  @NonNull
  public final LoadingView phoneConnectLoadingView;

  @NonNull
  public final TextView phoneConnectRescanBtn;

  @NonNull
  public final LinearLayout phoneConnectScanFailedLayout;

  @NonNull
  public final LinearLayout phoneConnectScanLayout;

  /**
   * The view parameters follow alphabetical field order, so the subclass must pass each view in
   * the position of its field, not its order in the layout.
   */
  protected ActivityPhoneConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout main, TextView phoneConnectBtn,
      LinearLayout phoneConnectListLayout, LoadingView phoneConnectLoadingView,
      TextView phoneConnectRescanBtn, LinearLayout phoneConnectScanFailedLayout,
      LinearLayout phoneConnectScanLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.phoneConnectBtn = phoneConnectBtn;
    this.phoneConnectListLayout = phoneConnectListLayout;
    this.phoneConnectLoadingView = phoneConnectLoadingView;
    this.phoneConnectRescanBtn = phoneConnectRescanBtn;
    this.phoneConnectScanFailedLayout = phoneConnectScanFailedLayout;
    this.phoneConnectScanLayout = phoneConnectScanLayout;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the layout is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPhoneConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, so the returned fields already point at the new views.
    return ViewDataBinding.<ActivityPhoneConnectBinding>inflateInternal(inflater, R.layout.activity_phone_connect, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root view is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityPhoneConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneConnectBinding>inflateInternal(inflater, R.layout.activity_phone_connect, null, false, component);
  }

  /**
   * The view must come from activity_phone_connect, since the result is cast to this type below.
   */
  public static ActivityPhoneConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast.
    return (ActivityPhoneConnectBinding)bind(component, view, R.layout.activity_phone_connect);
  }
}
