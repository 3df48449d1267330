/*
 * Declares the views and the two bindable variables for one login row: a Login and the screen's
 * view model. It also builds instances from the row layout, either by inflating it or by binding a
 * view that already exists. The setters are abstract so the concrete binding can mark its dirty
 * bits and request a rebind; the getters return the last value stored by those setters.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.nortafen.android.R;
import in.nortafen.android.models.Login;
import in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel;

public abstract class TooManyDevicesScreenLoginItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEmployee;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the row's login; it is written only by the concrete setLogin, and getLogin reads it
   * back.
   */
  @Bindable
  protected Login mLogin;

  @Bindable
  protected TooManyDevicesScreenViewModel mVm;

  /**
   * The passed views are the row layout's views with ids; _localFieldCount is the number of
   * observed fields the concrete binding tracks.
   */
  protected TooManyDevicesScreenLoginItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvEmployee, LinearLayout llLogout, TextView tvBody,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvEmployee = cvEmployee;
    this.llLogout = llLogout;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  public abstract void setLogin(@Nullable Login login);

  @Nullable
  public Login getLogin() {
    return mLogin;
  }

  public abstract void setVm(@Nullable TooManyDevicesScreenViewModel vm);

  @Nullable
  public TooManyDevicesScreenViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static TooManyDevicesScreenLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; every inflate variant ends up in inflateInternal with
    // the same row layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TooManyDevicesScreenLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TooManyDevicesScreenLoginItemBinding>inflateInternal(inflater, R.layout.too_many_devices_screen_login_item, root, attachToRoot, component);
  }

  @NonNull
  public static TooManyDevicesScreenLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TooManyDevicesScreenLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TooManyDevicesScreenLoginItemBinding>inflateInternal(inflater, R.layout.too_many_devices_screen_login_item, null, false, component);
  }

  public static TooManyDevicesScreenLoginItemBinding bind(@NonNull View view) {
    // Uses the default binding component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TooManyDevicesScreenLoginItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The row layout id tells the base class which binding to create for the view; the cast relies
    // on that binding being of this type.
    return (TooManyDevicesScreenLoginItemBinding)bind(component, view, R.layout.too_many_devices_screen_login_item);
  }
}
