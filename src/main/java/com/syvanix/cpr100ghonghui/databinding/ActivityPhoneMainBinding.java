/*
 * Holds typed references to the views of the phone main layout (R.layout.activity_phone_main):
 * start, stop and reset image buttons, a time text, an operation event view and four
 * ScoreHeartView counters for press and inflate counts and errors. A concrete subclass finds these
 * views and sets each final field once through the protected constructor. The static inflate
 * overloads inflate the layout and create the binding through ViewDataBinding.inflateInternal. The
 * bind overloads attach a binding to a view already inflated from this layout and cast the result
 * to this type.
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
import com.syvanix.cpr100ghonghui.view.event.OperationEventView;
import com.syvanix.cpr100ghonghui.view.phone.ScoreHeartView;

public abstract class ActivityPhoneMainBinding extends ViewDataBinding {
  /**
   * Root of the layout, from binding slot 0.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Four fields share the ScoreHeartView type, so only the argument position in the constructor
   * decides which view becomes which counter.
   */
  @NonNull
  public final ScoreHeartView mainInflateCountView;

  @NonNull
  public final ScoreHeartView mainInflateErrorView;

  @NonNull
  public final ScoreHeartView mainPressCountView;

  @NonNull
  public final ScoreHeartView mainPressErrorView;

  @NonNull
  public final OperationEventView phoneCprEventView;

  /**
   * The start, stop and reset controls are ImageViews, not TextViews as in the multi-user layout.
   */
  @NonNull
  public final ImageView phoneResetBtn;

  @NonNull
  public final ImageView phoneStartBtn;

  @NonNull
  public final ImageView phoneStopBtn;

  @NonNull
  public final TextView phoneTimeText;

  /**
   * Parameters follow alphabetical field order; the subclass must pass each view in the position
   * of its field, or counters would be swapped without any type error.
   */
  protected ActivityPhoneMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, ScoreHeartView mainInflateCountView,
      ScoreHeartView mainInflateErrorView, ScoreHeartView mainPressCountView,
      ScoreHeartView mainPressErrorView, OperationEventView phoneCprEventView,
      ImageView phoneResetBtn, ImageView phoneStartBtn, ImageView phoneStopBtn,
      TextView phoneTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.mainInflateCountView = mainInflateCountView;
    this.mainInflateErrorView = mainInflateErrorView;
    this.mainPressCountView = mainPressCountView;
    this.mainPressErrorView = mainPressErrorView;
    this.phoneCprEventView = phoneCprEventView;
    this.phoneResetBtn = phoneResetBtn;
    this.phoneStartBtn = phoneStartBtn;
    this.phoneStopBtn = phoneStopBtn;
    this.phoneTimeText = phoneTimeText;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot chooses between adding the layout to
   * root and only taking its layout parameters.
   */
  @NonNull
  public static ActivityPhoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, so the fields are ready when this returns.
    return ViewDataBinding.<ActivityPhoneMainBinding>inflateInternal(inflater, R.layout.activity_phone_main, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view stays detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityPhoneMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneMainBinding>inflateInternal(inflater, R.layout.activity_phone_main, null, false, component);
  }

  /**
   * The view must come from activity_phone_main, since the binding found for it is cast to this
   * type.
   */
  public static ActivityPhoneMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (ActivityPhoneMainBinding)bind(component, view, R.layout.activity_phone_main);
  }
}
