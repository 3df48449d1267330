/*
 * Declares the data-binding class for too_many_devices_screen_activity: seven view fields, a
 * bindable TooManyDevicesScreenViewModel reference, and static inflate and bind factories. Because
 * the class is abstract, a subclass must implement setVm. The factories go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which choose the binding class from the
 * layout ID. Overloads without a component pass DataBindingUtil.getDefaultComponent(), while the
 * deprecated ones take the component as an argument.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.nortafen.android.R;
import in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel;

public abstract class TooManyDevicesScreenActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTextAndList;

  @NonNull
  public final LinearLayout llContinueButton;

  @NonNull
  public final LinearLayout llTitleBorder;

  @NonNull
  public final RecyclerView rvLogins;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFailedErrorMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected TooManyDevicesScreenViewModel mVm;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to track the layout's observable
   * fields; the view arguments are stored as given.
   */
  protected TooManyDevicesScreenActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTextAndList, LinearLayout llContinueButton,
      LinearLayout llTitleBorder, RecyclerView rvLogins, Toolbar toolbar,
      AppCompatTextView tvFailedErrorMessage, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTextAndList = clTextAndList;
    this.llContinueButton = llContinueButton;
    this.llTitleBorder = llTitleBorder;
    this.rvLogins = rvLogins;
    this.toolbar = toolbar;
    this.tvFailedErrorMessage = tvFailedErrorMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract here, so the subclass decides how setting the view model updates the bound views.
   */
  public abstract void setVm(@Nullable TooManyDevicesScreenViewModel vm);

  @Nullable
  public TooManyDevicesScreenViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static TooManyDevicesScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TooManyDevicesScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout ID to the library, and attachToRoot is handed to the library as well, not
    // handled here.
    return ViewDataBinding.<TooManyDevicesScreenActivityBinding>inflateInternal(inflater, R.layout.too_many_devices_screen_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TooManyDevicesScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TooManyDevicesScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TooManyDevicesScreenActivityBinding>inflateInternal(inflater, R.layout.too_many_devices_screen_activity, null, false, component);
  }

  public static TooManyDevicesScreenActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TooManyDevicesScreenActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding chosen by layout ID; the cast depends on that
    // ID mapping to a subclass of this class.
    return (TooManyDevicesScreenActivityBinding)bind(component, view, R.layout.too_many_devices_screen_activity);
  }
}
