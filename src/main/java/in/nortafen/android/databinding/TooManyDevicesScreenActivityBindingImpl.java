/*
 * Keeps the too-many-devices screen in step with the view model's response LiveData. It shows one
 * of three panels according to request status, fills the title and error texts, and colors the
 * continue button by whether the login limit is reached. Setting the vm, calling invalidateAll, or
 * a change in the observed LiveData each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes fresh values to the
 * views. The constructor must run mapBindings first so that the bindings array holds every view it
 * casts.
 */
package in.nortafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.nortafen.android.R;

public class TooManyDevicesScreenActivityBindingImpl extends TooManyDevicesScreenActivityBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 11 of the bindings array for views that have an id but no bound
     * expression; slots 0 to 6 are the views that mapBindings locates through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.clTextAndList, 8);
        sViewsWithIds.put(R.id.llTitleBorder, 9);
        sViewsWithIds.put(R.id.rvLogins, 10);
        sViewsWithIds.put(R.id.llContinueButton, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.Button mboundView6;

    public TooManyDevicesScreenActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11; the highest slot used is
        // 11, from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TooManyDevicesScreenActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the response LiveData
        // registered in executeBindings and reported back through onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; each bound view below gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.tvFailedErrorMessage.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that root
        // finds this instance.
        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits used: 0x1 means the observed LiveData changed, 0x2 means a new vm was set,
                // and 0x4 means full invalidate. Assigning rather than OR-ing replaces the
                // all-ones start value, so only the full bit is pending.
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
        // Returns false for any id other than the vm id, so the caller can tell that the variable
        // is not part of this layout.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel) variable);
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
            // Bit 0x2 falls inside the 0x7 mask, so swapping the vm recomputes every view value
            // and moves observation to the new vm's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, which is the response LiveData; any other id returns false
        // and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmApiResponseData((androidx.lifecycle.MutableLiveData<in.nortafen.android.screens.too_many_devices_screen.ApiResponseData<in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenLoginsApiResponse>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmApiResponseData(androidx.lifecycle.MutableLiveData<in.nortafen.android.screens.too_many_devices_screen.ApiResponseData<in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenLoginsApiResponse>> VmApiResponseData, int fieldId) {
        // field id 0 means "all properties"
        if (fieldId == 0) {
            // Bit 0x1 marks the LiveData value as stale; returning true tells the base class that
            // a rebind is needed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so a change that arrives during this
        // pass sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<in.nortafen.android.screens.too_many_devices_screen.ApiResponseData<in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenLoginsApiResponse>> vmApiResponseData = null;
        in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenViewModel vm = mVm;
        in.nortafen.android.screens.too_many_devices_screen.ApiResponseData<in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenLoginsApiResponse> vmApiResponseDataValue = null;
        boolean vmApiResponseDataValueDataMaxLoginsLimitReached = false;
        boolean vmApiResponseDataValueStatusLoading = false;
        int vmApiResponseDataValueStatusLoadingViewVISIBLEViewGONE = 0;
        boolean vmApiResponseDataValueStatusFailed = false;
        int vmApiResponseDataValueStatusFailedViewVISIBLEViewGONE = 0;
        in.nortafen.android.models.ApiStatus vmApiResponseDataValueStatus = null;
        boolean vmApiResponseDataValueStatusSucceeded = false;
        int vmApiResponseDataValueStatusSucceededViewVISIBLEViewGONE = 0;
        in.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenLoginsApiResponse vmApiResponseDataValueData = null;
        java.lang.String vmApiResponseDataValueErrorMessage = null;
        java.lang.String vmApiResponseDataValueDataTitle = null;
        int vmApiResponseDataValueDataMaxLoginsLimitReachedColor = 0;

        // Any of the three bits (0x1, 0x2 or 0x4) recomputes every output, because all of them
        // hang off the same vm, LiveData, value and data chain.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.apiResponseData
                    vmApiResponseData = vm.getApiResponseData();
                }
                // Points observer slot 0 at whichever LiveData the current vm exposes, replacing
                // any earlier one; with a null vm, null is passed and the slot observes nothing.
                updateLiveDataRegistration(0, vmApiResponseData);


                if (vmApiResponseData != null) {
                    // read vm.apiResponseData.getValue()
                    vmApiResponseDataValue = vmApiResponseData.getValue();
                }


                // Each step of the chain runs only if the step before was non-null. On a null link
                // the locals keep their defaults: null texts, false flags, and a null status.
                if (vmApiResponseDataValue != null) {
                    // read vm.apiResponseData.getValue().data
                    vmApiResponseDataValueData = vmApiResponseDataValue.getData();
                    // read vm.apiResponseData.getValue().status
                    vmApiResponseDataValueStatus = vmApiResponseDataValue.getStatus();
                    // read vm.apiResponseData.getValue().errorMessage
                    vmApiResponseDataValueErrorMessage = vmApiResponseDataValue.getErrorMessage();
                }


                // When data is null, the title stays null and maxLoginsLimitReached stays false,
                // so the button falls back to colorPrimary.
                if (vmApiResponseDataValueData != null) {
                    // read vm.apiResponseData.getValue().data.title
                    vmApiResponseDataValueDataTitle = vmApiResponseDataValueData.getTitle();
                    // read vm.apiResponseData.getValue().data.maxLoginsLimitReached
                    vmApiResponseDataValueDataMaxLoginsLimitReached = vmApiResponseDataValueData.getMaxLoginsLimitReached();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmApiResponseDataValueDataMaxLoginsLimitReached) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read vm.apiResponseData.getValue().data.maxLoginsLimitReached ? @color/google_gray_300 : @color/colorPrimary
                vmApiResponseDataValueDataMaxLoginsLimitReachedColor = (in.nortafen.android.databinding.TooManyDevicesScreenActivityBinding.getColorFromResource(mboundView6, vmApiResponseDataValueDataMaxLoginsLimitReached ? R.color.google_gray_300 : R.color.colorPrimary));


                // Status is compared by identity against the ApiStatus constants, so at most one
                // of the three flags is true; a null status leaves all three false.
                if (vmApiResponseDataValue != null) {
                    // read vm.apiResponseData.getValue().status == LOADING
                    vmApiResponseDataValueStatusLoading = vmApiResponseDataValueStatus == in.nortafen.android.models.ApiStatus.LOADING;
                    // read vm.apiResponseData.getValue().status == FAILED
                    vmApiResponseDataValueStatusFailed = vmApiResponseDataValueStatus == in.nortafen.android.models.ApiStatus.FAILED;
                    // read vm.apiResponseData.getValue().status == SUCCEEDED
                    vmApiResponseDataValueStatusSucceeded = vmApiResponseDataValueStatus == in.nortafen.android.models.ApiStatus.SUCCEEDED;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmApiResponseDataValueStatusLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmApiResponseDataValueStatusFailed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmApiResponseDataValueStatusSucceeded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read status == LOADING ? View.VISIBLE : View.GONE
                vmApiResponseDataValueStatusLoadingViewVISIBLEViewGONE = ((vmApiResponseDataValueStatusLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read status == FAILED ? View.VISIBLE : View.GONE
                vmApiResponseDataValueStatusFailedViewVISIBLEViewGONE = ((vmApiResponseDataValueStatusFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read status == SUCCEEDED ? View.VISIBLE : View.GONE
                vmApiResponseDataValueStatusSucceededViewVISIBLEViewGONE = ((vmApiResponseDataValueStatusSucceeded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with status FAILED, mboundView1 becomes VISIBLE while mboundView3 and
            // mboundView4 become GONE. With status LOADING, only mboundView3 shows. If the
            // LiveData value is null, all three are GONE.
            this.mboundView1.setVisibility(vmApiResponseDataValueStatusFailedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(vmApiResponseDataValueStatusLoadingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(vmApiResponseDataValueStatusSucceededViewVISIBLEViewGONE);
            // The color was resolved against mboundView6: a true maxLoginsLimitReached picks the
            // gray resource, and false picks colorPrimary. It is then wrapped as a drawable and
            // set as the button background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(vmApiResponseDataValueDataMaxLoginsLimitReachedColor));
            // A null error message or title clears the corresponding text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFailedErrorMessage, vmApiResponseDataValueErrorMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmApiResponseDataValueDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
