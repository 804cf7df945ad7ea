/*
 * Connects the edit-profile screen's views to an EditProfileViewModel in both directions. The
 * constructor resolves 25 view slots from the inflated layout, stores the bound views in fields,
 * creates five click callbacks and calls invalidateAll so that a first full pass is scheduled.
 * Setting the view model, or a change in any of its sixteen observed fields, sets a bit in
 * mDirtyFlags. executeBindings later takes and clears those bits, rereads only the matching
 * fields, re-registers them and pushes their values into views. User edits travel back through
 * five inverse listeners that write view state into the model's observables, and clicks are routed
 * by source id to model methods.
 */
package com.gartavo.databinding;

import android.view.View;

import com.gartavo.R;
import com.gartavo.generated.callback.OnClickListener;

/**
 * Suppresses the unchecked warnings from casting a plain Object to the parameterised
 * ObservableField<String> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding
        implements OnClickListener.Listener {

    /**
     * No included layouts, so null is what mapBindings receives for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of four views to slots 21 to 24 of the 25-slot bindings array so mapBindings
     * can place them there; slots 0 to 20 are filled by mapBindings from the layout itself.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_album_grid, 21);
        sViewsWithIds.put(R.id.edit_button_languages, 22);
        sViewsWithIds.put(R.id.edit_age, 23);
        sViewsWithIds.put(R.id.edit_logout, 24);
    }

    /**
     * Bound views that the base class does not expose are held here, each named after its slot in
     * the bindings array; mboundView0 is the root ScrollView.
     */
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Checkbox whose checked state is two-way bound to viewModel.pinCodeEnabled through
     * mboundView10androidCheckedAttrChanged.
     */
    private final android.widget.CheckBox mboundView10;
    /**
     * Passed to setTargetViewVisible together with viewModel.gdprRequired.
     */
    private final android.widget.LinearLayout mboundView11;
    /**
     * Click target that reaches _internalCallbackOnClick as source id 2, which calls
     * onShowTosButtonClick.
     */
    private final android.widget.TextView mboundView12;
    /**
     * Checkbox two-way bound to viewModel.tosAccepted.
     */
    private final android.widget.CheckBox mboundView13;
    /**
     * Click target routed as source id 3 to onShowPrivacyPolicyButtonClick.
     */
    private final android.widget.TextView mboundView14;
    /**
     * Checkbox two-way bound to viewModel.privacyAccepted.
     */
    private final android.widget.CheckBox mboundView15;
    /**
     * Shows viewModel.tosAcceptadeDate and is not written back.
     */
    private final android.widget.TextView mboundView16;
    /**
     * Shows viewModel.accountId and is not written back.
     */
    private final android.widget.TextView mboundView17;
    /**
     * Click target routed as source id 4 to onShowPersonalDataButtonClick.
     */
    private final android.widget.TextView mboundView18;
    /**
     * Passed to setTargetViewVisible together with viewModel.deleteAccountVisible.
     */
    private final android.widget.LinearLayout mboundView19;
    /**
     * Passed to setTargetViewVisible together with viewModel.emailAvailable.
     */
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shows viewModel.profileEmail, writes its text back to that field, and on click calls
     * onChangeEmailButtonClick as source id 1.
     */
    private final android.widget.TextView mboundView3;
    /**
     * Passed to setTargetViewVisible together with viewModel.pinCodeVisible.
     */
    private final android.widget.LinearLayout mboundView9;
    // callback impls
    private final View.OnClickListener mCallback15;
    /**
     * Field names do not match source ids: mCallback13 to mCallback17 carry ids 1 to 5, and only
     * the id decides which model method a click calls.
     */
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    // a long to track every field id that is set. Default is all dirty
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the root view and fills a 25-slot array, indices 0 to 24, with the views
     * this class needs, using sViewsWithIds for slots 21 to 24; the private constructor then casts
     * each slot to its view type.
     */
    public FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Each bindings index must hold a view of the type it is cast to below, or construction fails
     * with a ClassCastException.
     */
    private FragmentEditProfileBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings) {
        // The 16 tells the base class how many local observable fields this binding tracks, ids 0
        // to 15, matching the cases in onFieldChange and the updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 16
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[23]
                , (com.calredor.greenwood.widget.ExpandedGridView) bindings[21]
                , (android.widget.Button) bindings[22]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.AutoCompleteTextView) bindings[8]
                , (android.widget.EditText) bindings[6]
                , (android.widget.TextView) bindings[24]
                , (android.widget.EditText) bindings[4]
                );
        // Clears the tag on each bound view; from here on the views are reached only through
        // fields.
        this.editAboutText.setTag(null);
        this.editButtonLanguagesValue.setTag(null);
        this.editDelete.setTag(null);
        this.editFrom.setTag(null);
        this.editInterests.setTag(null);
        this.editName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.CheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback16 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 5);
        // The second argument is the source id that _internalCallbackOnClick switches on; each
        // callback is handed to its view only in the listener block of executeBindings.
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Replaces the initial -1L flags with the single 0x20000 bit and requests a rebind, so the
        // first executeBindings reads every field and also attaches the click and inverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped, but 0x20000 alone is
                // enough: every per-field mask in executeBindings includes it, e.g. 0x20000 &
                // 0x30001 = 0x20000, so all sixteen fields are reread and the one-time listener
                // block also runs.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a field change, a new view model or invalidateAll, means
        // executeBindings still has work; the read holds the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id this binding accepts; it routes to setViewModel, and the same
        // id is passed to notifyPropertyChanged there. Any other id returns false and leaves all
        // state unchanged, while a non-EditProfileViewModel object under id 12 throws a
        // ClassCastException.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.edit.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.gartavo.profile.edit.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x10000 is set, yet every per-field mask includes it, so the next pass
            // rereads all sixteen fields from the new model and moves each registration from the
            // old model's observables to the new ones. With a null model that pass registers
            // nothing and pushes null, 0 or false to the views.
            mDirtyFlags |= 0x10000L;
        }
        // Tells listeners of this binding that id 12 changed, then schedules the rebind that
        // applies the new model.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, so each case casts object to the
        // type registered under that index; any index outside 0 to 15 returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProfileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCeResIdLocation((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelAccountId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDeleteAccountVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTosAccepted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCeResIdInterests((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelPinCodeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelCeResIdName((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelTosAcceptadeDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelEditButtonLanguagesText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPinCodeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelEmailAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelCeResIdAbout((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelPrivacyAccepted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelGdprRequired((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an observable reports when its whole value changes; only then is bit 0x1
     * set and true returned, which makes the base class schedule a rebind. Any other id returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeViewModelProfileEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelProfileEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every handler below follows the same rule: local field n sets bit 1 << n, here 1 << 1 = 0x2,
     * and that bit is matched by the mask 0x30000 | (1 << n) in executeBindings.
     */
    private boolean onChangeViewModelProfileName(androidx.databinding.ObservableField<java.lang.String> ViewModelProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects both the read of ceResIdLocation and the setOnFocusTrackEvent call on
     * editFrom.
     */
    private boolean onChangeViewModelCeResIdLocation(androidx.databinding.ObservableInt ViewModelCeResIdLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountId(androidx.databinding.ObservableField<java.lang.String> ViewModelAccountId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects the read of deleteAccountVisible and the visibility call on mboundView19.
     */
    private boolean onChangeViewModelDeleteAccountVisible(androidx.databinding.ObservableBoolean ViewModelDeleteAccountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTosAccepted(androidx.databinding.ObservableBoolean ViewModelTosAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCeResIdInterests(androidx.databinding.ObservableInt ViewModelCeResIdInterests, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPinCodeEnabled(androidx.databinding.ObservableBoolean ViewModelPinCodeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the read of ceResIdName and the focus-track call on editName; editName's
     * text uses bit 0x2 instead, so the name text and the name tracking are rebound independently.
     */
    private boolean onChangeViewModelCeResIdName(androidx.databinding.ObservableInt ViewModelCeResIdName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTosAcceptadeDate(androidx.databinding.ObservableField<java.lang.String> ViewModelTosAcceptadeDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 selects the read of editButtonLanguagesText and the setText call on
     * editButtonLanguagesValue.
     */
    private boolean onChangeViewModelEditButtonLanguagesText(androidx.databinding.ObservableField<java.lang.String> ViewModelEditButtonLanguagesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPinCodeVisible(androidx.databinding.ObservableBoolean ViewModelPinCodeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailAvailable(androidx.databinding.ObservableBoolean ViewModelEmailAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCeResIdAbout(androidx.databinding.ObservableInt ViewModelCeResIdAbout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivacyAccepted(androidx.databinding.ObservableBoolean ViewModelPrivacyAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is the highest field bit; the next two, 0x10000 and 0x20000, belong to
     * setViewModel and invalidateAll.
     */
    private boolean onChangeViewModelGdprRequired(androidx.databinding.ObservableBoolean ViewModelGdprRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a field change that arrives while
        // views are being updated sets a fresh bit and requests another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in effect for any value that is not reread, or whose model or
        // observable is null: null for strings, 0 for ints and false for booleans.
        java.lang.String viewModelProfileEmailGet = null;
        int ceResIdAboutGet = 0;
        boolean deleteAccountVisibleGet = false;
        boolean viewModelEmailAvailableGet = false;
        java.lang.String viewModelTosAcceptadeDateGet = null;
        java.lang.String viewModelAccountIdGet = null;
        boolean viewModelTosAcceptedGet = false;
        int ceResIdLocationGet = 0;
        boolean viewModelPinCodeVisibleGet = false;
        // The view model is read once into a local, so a setViewModel call from elsewhere cannot
        // switch models halfway through this pass.
        com.gartavo.profile.edit.EditProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelEditButtonLanguagesTextGet = null;
        java.lang.String viewModelProfileNameGet = null;
        int ceResIdInterestsGet = 0;
        boolean viewModelPrivacyAcceptedGet = false;
        int ceResIdNameGet = 0;
        boolean viewModelGdprRequiredGet = false;
        boolean viewModelPinCodeEnabledGet = false;
        // Observable references start null; passing null to updateRegistration drops whatever was
        // registered at that index before.
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileName = null;
        androidx.databinding.ObservableInt viewModelCeResIdLocation = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccountId = null;
        androidx.databinding.ObservableBoolean viewModelDeleteAccountVisible = null;
        androidx.databinding.ObservableBoolean viewModelTosAccepted = null;
        androidx.databinding.ObservableInt viewModelCeResIdInterests = null;
        androidx.databinding.ObservableBoolean viewModelPinCodeEnabled = null;
        androidx.databinding.ObservableInt viewModelCeResIdName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTosAcceptadeDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEditButtonLanguagesText = null;
        androidx.databinding.ObservableBoolean viewModelPinCodeVisible = null;
        androidx.databinding.ObservableBoolean viewModelEmailAvailable = null;
        androidx.databinding.ObservableInt viewModelCeResIdAbout = null;
        androidx.databinding.ObservableBoolean viewModelPrivacyAccepted = null;
        androidx.databinding.ObservableBoolean viewModelGdprRequired = null;

        // Bit layout: 0x1 to 0x8000 are the sixteen observables in onFieldChange order, 0x10000 is
        // setViewModel and 0x20000 is invalidateAll, so 0x3ffff covers all eighteen. Each field
        // block tests its own bit plus the top two, e.g. 0x30001 for profileEmail.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // With only bit 0x1 set, 0x1 & 0x30001 = 0x1, so this block alone runs; the other
            // fields keep their defaults, and their view writes below are skipped by the same
            // masks.
            if ((dirtyFlags & 0x30001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.profileEmail
                        viewModelProfileEmail = viewModel.profileEmail;
                    }
                    // Registration runs even when the model is null, so the previous observable at
                    // index 0 stops reporting here; otherwise the current one is attached and its
                    // later set calls arrive in onFieldChange as field 0.
                    updateRegistration(0, viewModelProfileEmail);
                    if (viewModelProfileEmail != null) {
                        viewModelProfileEmailGet = viewModelProfileEmail.get();
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.profileName
                        viewModelProfileName = viewModel.profileName;
                    }
                    updateRegistration(1, viewModelProfileName);
                    if (viewModelProfileName != null) {
                        viewModelProfileNameGet = viewModelProfileName.get();
                    }
            }
            // An int read, handed below to setOnFocusTrackEvent on editFrom; a null model or
            // observable leaves it at 0.
            if ((dirtyFlags & 0x30004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ceResIdLocation
                        viewModelCeResIdLocation = viewModel.ceResIdLocation;
                    }
                    updateRegistration(2, viewModelCeResIdLocation);
                    if (viewModelCeResIdLocation != null) {
                        ceResIdLocationGet = viewModelCeResIdLocation.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.accountId
                        viewModelAccountId = viewModel.accountId;
                    }
                    updateRegistration(3, viewModelAccountId);
                    if (viewModelAccountId != null) {
                        viewModelAccountIdGet = viewModelAccountId.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deleteAccountVisible
                        viewModelDeleteAccountVisible = viewModel.deleteAccountVisible;
                    }
                    updateRegistration(4, viewModelDeleteAccountVisible);
                    if (viewModelDeleteAccountVisible != null) {
                        deleteAccountVisibleGet = viewModelDeleteAccountVisible.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tosAccepted
                        viewModelTosAccepted = viewModel.tosAccepted;
                    }
                    updateRegistration(5, viewModelTosAccepted);
                    if (viewModelTosAccepted != null) {
                        viewModelTosAcceptedGet = viewModelTosAccepted.get();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ceResIdInterests
                        viewModelCeResIdInterests = viewModel.ceResIdInterests;
                    }
                    updateRegistration(6, viewModelCeResIdInterests);
                    if (viewModelCeResIdInterests != null) {
                        ceResIdInterestsGet = viewModelCeResIdInterests.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pinCodeEnabled
                        viewModelPinCodeEnabled = viewModel.pinCodeEnabled;
                    }
                    updateRegistration(7, viewModelPinCodeEnabled);
                    if (viewModelPinCodeEnabled != null) {
                        viewModelPinCodeEnabledGet = viewModelPinCodeEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ceResIdName
                        viewModelCeResIdName = viewModel.ceResIdName;
                    }
                    updateRegistration(8, viewModelCeResIdName);
                    if (viewModelCeResIdName != null) {
                        ceResIdNameGet = viewModelCeResIdName.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tosAcceptadeDate
                        viewModelTosAcceptadeDate = viewModel.tosAcceptadeDate;
                    }
                    updateRegistration(9, viewModelTosAcceptadeDate);
                    if (viewModelTosAcceptadeDate != null) {
                        viewModelTosAcceptadeDateGet = viewModelTosAcceptadeDate.get();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.editButtonLanguagesText
                        viewModelEditButtonLanguagesText = viewModel.editButtonLanguagesText;
                    }
                    updateRegistration(10, viewModelEditButtonLanguagesText);
                    if (viewModelEditButtonLanguagesText != null) {
                        viewModelEditButtonLanguagesTextGet = viewModelEditButtonLanguagesText.get();
                    }
            }
            // Read for the visibility call on mboundView9, under bit 0x800.
            if ((dirtyFlags & 0x30800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pinCodeVisible
                        viewModelPinCodeVisible = viewModel.pinCodeVisible;
                    }
                    updateRegistration(11, viewModelPinCodeVisible);
                    if (viewModelPinCodeVisible != null) {
                        viewModelPinCodeVisibleGet = viewModelPinCodeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emailAvailable
                        viewModelEmailAvailable = viewModel.emailAvailable;
                    }
                    updateRegistration(12, viewModelEmailAvailable);
                    if (viewModelEmailAvailable != null) {
                        viewModelEmailAvailableGet = viewModelEmailAvailable.get();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ceResIdAbout
                        viewModelCeResIdAbout = viewModel.ceResIdAbout;
                    }
                    updateRegistration(13, viewModelCeResIdAbout);
                    if (viewModelCeResIdAbout != null) {
                        ceResIdAboutGet = viewModelCeResIdAbout.get();
                    }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.privacyAccepted
                        viewModelPrivacyAccepted = viewModel.privacyAccepted;
                    }
                    updateRegistration(14, viewModelPrivacyAccepted);
                    if (viewModelPrivacyAccepted != null) {
                        viewModelPrivacyAcceptedGet = viewModelPrivacyAccepted.get();
                    }
            }
            // The last read block; bit 0x8000 drives the visibility call on mboundView11.
            if ((dirtyFlags & 0x38000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gdprRequired
                        viewModelGdprRequired = viewModel.gdprRequired;
                    }
                    updateRegistration(15, viewModelGdprRequired);
                    if (viewModelGdprRequired != null) {
                        viewModelGdprRequiredGet = viewModelGdprRequired.get();
                    }
            }
        }
        // Write phase: each view is touched only when its source's bit or one of the two top bits
        // is set, and every mask here matches a read block above, so no value is written unless it
        // was just read.
        if ((dirtyFlags & 0x32000L) != 0) {
            // setOnFocusTrackEvent receives the int from ceResIdAbout, or 0 when there is no
            // model.
            com.gartavo.widget.utils.BindingAdapters.setOnFocusTrackEvent(this.editAboutText, ceResIdAboutGet);
        }
        // Shows editButtonLanguagesText on editButtonLanguagesValue; this view has no inverse
        // listener, so it only displays.
        if ((dirtyFlags & 0x30400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editButtonLanguagesValue, viewModelEditButtonLanguagesTextGet);
        }
        // Only a pass that includes 0x20000 attaches listeners; setViewModel alone does not, which
        // works because every listener reads mViewModel when it fires instead of holding a model.
        if ((dirtyFlags & 0x20000L) != 0) {
            // one-time setup of click and inverse binding listeners

            this.editDelete.setOnClickListener(mCallback17);
            // Registers the inverse listener on editName so typed text flows back to
            // viewModel.profileName; the other three text-watcher stages are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
            // setListeners installs mboundView10androidCheckedAttrChanged as the inverse listener;
            // the plain checked-change listener slot is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView10, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView10androidCheckedAttrChanged);
            this.mboundView12.setOnClickListener(mCallback14);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView13androidCheckedAttrChanged);
            this.mboundView14.setOnClickListener(mCallback15);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView15, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView15androidCheckedAttrChanged);
            this.mboundView18.setOnClickListener(mCallback16);
            // mboundView3 gets both a click callback with source id 1 and, on the next line, a
            // text watcher that writes back to profileEmail.
            this.mboundView3.setOnClickListener(mCallback13);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setOnFocusTrackEvent(this.editFrom, ceResIdLocationGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setOnFocusTrackEvent(this.editInterests, ceResIdInterestsGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setOnFocusTrackEvent(this.editName, ceResIdNameGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so text the inverse listener just stored is not set again and does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, viewModelProfileNameGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the box only when its state differs,
            // which stops a value written back by the inverse listener from looping.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewModelPinCodeEnabledGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            // With a null model, false is passed for gdprRequired.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView11, viewModelGdprRequiredGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelTosAcceptedGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, viewModelPrivacyAcceptedGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // Shows tosAcceptadeDate under bit 0x200; a null model or observable shows null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelTosAcceptadeDateGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelAccountIdGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // With a null model, false is passed for deleteAccountVisible.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView19, deleteAccountVisibleGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView2, viewModelEmailAvailableGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // Written under bit 0x1; mboundView3 is also the view whose text the inverse listener
            // copies back into profileEmail.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelProfileEmailGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView9, viewModelPinCodeVisibleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.gartavo.profile.edit.EditProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Every action below is skipped while no view model is set, so clicks before setViewModel,
        // or after setting null, do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is the id each OnClickListener was built with in the constructor; any id
        // outside 1 to 5 matches no case and does nothing, and the clicked view itself is not
        // used.
        switch (sourceId) {
            case 1 :
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangeEmailButtonClick();
                }
                break;
            case 2 :
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShowTosButtonClick();
                }
                break;
            case 3 :
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShowPrivacyPolicyButtonClick();
                }
                break;
            case 4 :
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShowPersonalDataButtonClick();
                }
                break;
            case 5 :
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDeleteAccountButtonClick();
                }
                break;
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when editName's text changes after executeBindings attached this listener; it
        // reads the current text and stores it in viewModel.profileName.
        @Override
        public void onChange() {
            // Inverse of viewModel.profileName.get()
            //         is viewModel.profileName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // viewModel
            com.gartavo.profile.edit.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.profileName != null
            boolean viewModelProfileNameJavaLangObjectNull = false;
            // viewModel.profileName
            androidx.databinding.ObservableField<java.lang.String> viewModelProfileName = null;



            // The write is dropped when either the model or its profileName observable is null, so
            // an edit made before a model is set stays only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelProfileName = viewModel.profileName;

                viewModelProfileNameJavaLangObjectNull = (viewModelProfileName) != (null);
                if (viewModelProfileNameJavaLangObjectNull) {




                    // set reaches onFieldChange as field 1, which marks bit 0x2 and schedules a
                    // pass that writes the same text back; setText then sees no change.
                    viewModelProfileName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Declared as an instance field, so it exists before the constructor body runs; it copies
     * mboundView10's checked state into viewModel.pinCodeEnabled.
     */
    private androidx.databinding.InverseBindingListener mboundView10androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinCodeEnabled.get()
            //         is viewModel.pinCodeEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView10.isChecked();
            // localize variables for thread safety
            // viewModel
            com.gartavo.profile.edit.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pinCodeEnabled != null
            boolean viewModelPinCodeEnabledJavaLangObjectNull = false;
            // viewModel.pinCodeEnabled
            androidx.databinding.ObservableBoolean viewModelPinCodeEnabled = null;



            // With no model the new checked state stays only in the view and is replaced by false
            // on any later pass that rebinds this checkbox while the model is null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPinCodeEnabled = viewModel.pinCodeEnabled;

                viewModelPinCodeEnabledJavaLangObjectNull = (viewModelPinCodeEnabled) != (null);
                if (viewModelPinCodeEnabledJavaLangObjectNull) {




                    // The write reaches onFieldChange as field 7, bit 0x80, and the setChecked
                    // that follows matches the box's state, so nothing changes again.
                    viewModelPinCodeEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView13's checked state into viewModel.tosAccepted.
     */
    private androidx.databinding.InverseBindingListener mboundView13androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tosAccepted.get()
            //         is viewModel.tosAccepted.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView13.isChecked();
            // localize variables for thread safety
            // viewModel.tosAccepted != null
            boolean viewModelTosAcceptedJavaLangObjectNull = false;
            // viewModel
            com.gartavo.profile.edit.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tosAccepted
            androidx.databinding.ObservableBoolean viewModelTosAccepted = null;




            // Both null checks guard the write, the same as in the other inverse listeners.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelTosAccepted = viewModel.tosAccepted;

                viewModelTosAcceptedJavaLangObjectNull = (viewModelTosAccepted) != (null);
                if (viewModelTosAcceptedJavaLangObjectNull) {




                    // Writing tosAccepted sets bit 0x20, and the next pass calls setChecked on
                    // mboundView13 with the value just stored.
                    viewModelTosAccepted.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView15's checked state into viewModel.privacyAccepted.
     */
    private androidx.databinding.InverseBindingListener mboundView15androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.privacyAccepted.get()
            //         is viewModel.privacyAccepted.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView15.isChecked();
            // localize variables for thread safety
            // viewModel.privacyAccepted != null
            boolean viewModelPrivacyAcceptedJavaLangObjectNull = false;
            // viewModel.privacyAccepted
            androidx.databinding.ObservableBoolean viewModelPrivacyAccepted = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.gartavo.profile.edit.EditProfileViewModel viewModel = mViewModel;




            // A null model or a null privacyAccepted observable means the change is not kept in
            // the model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPrivacyAccepted = viewModel.privacyAccepted;

                viewModelPrivacyAcceptedJavaLangObjectNull = (viewModelPrivacyAccepted) != (null);
                if (viewModelPrivacyAcceptedJavaLangObjectNull) {




                    // Writing privacyAccepted sets bit 0x4000 through field 14, and the next pass
                    // calls setChecked on mboundView15 with the same state.
                    viewModelPrivacyAccepted.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Text watcher target for mboundView3: it copies the view's text into viewModel.profileEmail,
     * while a click on the same view still goes to onChangeEmailButtonClick.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profileEmail.get()
            //         is viewModel.profileEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            com.gartavo.profile.edit.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.profileEmail
            androidx.databinding.ObservableField<java.lang.String> viewModelProfileEmail = null;
            // viewModel.profileEmail != null
            boolean viewModelProfileEmailJavaLangObjectNull = false;



            // The write needs both the model and its profileEmail observable; if either is null
            // the typed text is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelProfileEmail = viewModel.profileEmail;

                viewModelProfileEmailJavaLangObjectNull = (viewModelProfileEmail) != (null);
                if (viewModelProfileEmailJavaLangObjectNull) {




                    // Sets bit 0x1 through field 0, so the next pass reads profileEmail again and
                    // writes it back to mboundView3, where setText skips the unchanged text.
                    viewModelProfileEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
