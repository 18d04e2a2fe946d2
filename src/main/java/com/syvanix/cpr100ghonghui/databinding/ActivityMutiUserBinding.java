/*
 * Holds typed references to the views of the multi-user layout (R.layout.activity_muti_user) and
 * gives static entry points that either inflate that layout or attach to a view already inflated
 * from it. A concrete subclass locates the views and passes them to the protected constructor,
 * which sets each public final field exactly once. Callers then reach buttons, texts and card
 * layouts through these fields instead of looking them up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both with the
 * same layout id, so each path yields an instance of this type.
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
import com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout;

public abstract class ActivityMutiUserBinding extends ViewDataBinding {
  /**
   * Root of the layout; the concrete subclass passes the view held in binding slot 0.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * mutiCard1 to mutiCard5 and mutiTempCard share the CprMutiCardLayout type, so only the argument
   * position in the constructor tells them apart.
   */
  @NonNull
  public final CprMutiCardLayout mutiCard1;

  @NonNull
  public final CprMutiCardLayout mutiCard2;

  @NonNull
  public final CprMutiCardLayout mutiCard3;

  @NonNull
  public final CprMutiCardLayout mutiCard4;

  @NonNull
  public final CprMutiCardLayout mutiCard5;

  @NonNull
  public final LinearLayout mutiDeviceCountLayout;

  @NonNull
  public final TextView mutiDeviceCountText;

  @NonNull
  public final TextView mutiModeTitle;

  @NonNull
  public final TextView mutiResetBtn;

  @NonNull
  public final TextView mutiSaveScoreBtn;

  @NonNull
  public final TextView mutiShowRankBtn;

  @NonNull
  public final TextView mutiStartBtn;

  @NonNull
  public final TextView mutiStopBtn;

  @NonNull
  public final TextView mutiStudentBtn;

  @NonNull
  public final CprMutiCardLayout mutiTempCard;

  @NonNull
  public final TextView mutiTimerText;

  /**
   * _localFieldCount is the number of observed fields the base class tracks. The view parameters
   * follow alphabetical field order, not their order in the layout, so a caller must match each
   * argument to its field by position.
   */
  protected ActivityMutiUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, CprMutiCardLayout mutiCard1, CprMutiCardLayout mutiCard2,
      CprMutiCardLayout mutiCard3, CprMutiCardLayout mutiCard4, CprMutiCardLayout mutiCard5,
      LinearLayout mutiDeviceCountLayout, TextView mutiDeviceCountText, TextView mutiModeTitle,
      TextView mutiResetBtn, TextView mutiSaveScoreBtn, TextView mutiShowRankBtn,
      TextView mutiStartBtn, TextView mutiStopBtn, TextView mutiStudentBtn,
      CprMutiCardLayout mutiTempCard, TextView mutiTimerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.mutiCard1 = mutiCard1;
    this.mutiCard2 = mutiCard2;
    this.mutiCard3 = mutiCard3;
    this.mutiCard4 = mutiCard4;
    this.mutiCard5 = mutiCard5;
    this.mutiDeviceCountLayout = mutiDeviceCountLayout;
    this.mutiDeviceCountText = mutiDeviceCountText;
    this.mutiModeTitle = mutiModeTitle;
    this.mutiResetBtn = mutiResetBtn;
    this.mutiSaveScoreBtn = mutiSaveScoreBtn;
    this.mutiShowRankBtn = mutiShowRankBtn;
    this.mutiStartBtn = mutiStartBtn;
    this.mutiStopBtn = mutiStopBtn;
    this.mutiStudentBtn = mutiStudentBtn;
    this.mutiTempCard = mutiTempCard;
    this.mutiTimerText = mutiTimerText;
  }

  /**
   * Uses the component set as default on DataBindingUtil; with attachToRoot true the inflated
   * layout is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityMutiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMutiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the binding for it in one step, so the returned fields
    // already point at the new views.
    return ViewDataBinding.<ActivityMutiUserBinding>inflateInternal(inflater, R.layout.activity_muti_user, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view is neither attached nor given layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityMutiUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMutiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMutiUserBinding>inflateInternal(inflater, R.layout.activity_muti_user, null, false, component);
  }

  /**
   * The view must come from activity_muti_user, because the overload below casts whatever binding
   * is found for that layout id to this type.
   */
  public static ActivityMutiUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMutiUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityMutiUserBinding)bind(component, view, R.layout.activity_muti_user);
  }
}
