/*
 * Binds one login row. It shows the login's display name and last-active text, shows one marker
 * view only for the current device, and sends clicks on another view to the view model's
 * logoutDevice. setLogin and setVm set dirty bits and request a rebind. executeBindings pushes
 * login values only when the login changed or on a full invalidate, and it attaches the click
 * listener only on the full pass. The click handler reads mVm and mLogin when the click happens,
 * so it uses the values most recently set.
 */
package in.nortafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.nortafen.android.R;

public class TooManyDevicesScreenLoginItemBindingImpl extends TooManyDevicesScreenLoginItemBinding implements in.nortafen.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 hold views that have ids but no bound expressions; slots 0 to 4 are found
        // through binding tags.
        sViewsWithIds.put(R.id.cvEmployee, 5);
        sViewsWithIds.put(R.id.llLogout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TooManyDevicesScreenLoginItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TooManyDevicesScreenLoginItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvBody.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new in.nortafen.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits used: 0x1 means vm set, 0x2 means login set, and 0x4 means full invalidate.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than vm and login, so the caller knows this layout does not
        // use the variable.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable, 1 the id of "login"
        if (2 == variableId) {
            setVm((in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel) variable);
        }
        else if (1 == variableId) {
            setLogin((in.nortafen.android.models.Login) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 alone updates no view, because the vm is read only by the click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLogin(@Nullable in.nortafen.android.models.Login Login) {
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setter called during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel vm = mVm;
        in.nortafen.android.models.Login login = mLogin;
        boolean loginCurrent = false;
        java.lang.String loginDisplayName = null;
        java.lang.String loginLastActiveAt = null;
        int loginCurrentViewVISIBLEViewGONE = 0;

        // Mask 0x6 means the login changed or a full invalidate is pending; a vm-only change skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null login leaves current false and both texts null, so the marker is hidden
                // and the texts are cleared.
                if (login != null) {
                    // read login.current
                    loginCurrent = login.isCurrent();
                    // read login.displayName
                    loginDisplayName = login.getDisplayName();
                    // read login.lastActiveAt
                    loginLastActiveAt = login.getLastActiveAt();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(loginCurrent) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read login.current ? View.VISIBLE : View.GONE
                loginCurrentViewVISIBLEViewGONE = ((loginCurrent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: if login.isCurrent() returns true, mboundView3 is VISIBLE; if it returns
            // false or the login is null, mboundView3 is GONE.
            this.mboundView3.setVisibility(loginCurrentViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBody, loginLastActiveAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, loginDisplayName);
        }
        // Only the full-invalidate bit attaches the listener, so it is set once after
        // invalidateAll rather than on every login change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView4.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // login
        in.nortafen.android.models.Login login = mLogin;
        // vm
        in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel vm = mVm;



        // When vm is null, the click does nothing. Otherwise logoutDevice gets the current mLogin,
        // even if that is null. sourceId is not checked because this binding has only one
        // callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.logoutDevice(login);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
