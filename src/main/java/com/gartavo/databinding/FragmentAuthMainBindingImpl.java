/*
 * Binds an AuthMainViewModel to the auth screen: a terms checkbox kept in step both ways, and the
 * policy view's text and movement method. The view model itself is registered at local id 3, so
 * both its own change notice and setViewModel set bit 0x8 and refresh every group, while its three
 * observable fields at ids 0 to 2 each set one bit. A tap on the checkbox goes back through an
 * inverse listener into viewModel.tosAndPrivacyChecked, whose change notice then schedules a
 * rebind that writes the value back to the checkbox. Bit meanings: 0x1 movementMethod, 0x2
 * tosAndPrivacyChecked, 0x4 tosAndPrivacyText, 0x8 view model, 0x10 full invalidate.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

public class FragmentAuthMainBindingImpl extends FragmentAuthMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views have no binding expression, so they are found by id and placed in slots
        // 4 and 5, after the tagged views 0 to 3.
        sViewsWithIds.put(R.id.login_fb_button, 4);
        sViewsWithIds.put(R.id.auth_or_divider, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the checkbox state into the model when the user toggles it; with a null model or
        // a null tosAndPrivacyChecked the new state is dropped and the model is left as it was.
        @Override
        public void onChange() {
            // Inverse of viewModel.tosAndPrivacyChecked
            //         is viewModel.tosAndPrivacyChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // viewModel.tosAndPrivacyChecked != null
            boolean viewModelTosAndPrivacyCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.gartavo.authorization.AuthMainViewModel viewModel = mViewModel;
            // viewModel.tosAndPrivacyChecked
            androidx.databinding.ObservableBoolean viewModelTosAndPrivacyChecked = null;
            // viewModel.tosAndPrivacyChecked
            androidx.databinding.ObservableBoolean viewModelTosAndPrivacyCheckedGet = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTosAndPrivacyChecked = viewModel.tosAndPrivacyChecked;

                viewModelTosAndPrivacyCheckedJavaLangObjectNull = (viewModelTosAndPrivacyChecked) != (null);
                if (viewModelTosAndPrivacyCheckedJavaLangObjectNull) {




                    viewModelTosAndPrivacyCheckedGet = viewModelTosAndPrivacyChecked;
                    // This set triggers onChangeViewModelTosAndPrivacyChecked, which sets 0x2, so
                    // the next pass writes the same value back to the checkbox.
                    viewModelTosAndPrivacyCheckedGet.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAuthMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAuthMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, ids 0 to 3, with slot 3 holding the view
        // model itself.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        // policy also carries a binding tag, since its text and movement method are bound, so its
        // tag is cleared like the others.
        this.policy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every group mask (0x19, 0x1a, 0x1c) and is the only bit that
                // installs the checkbox listener.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.gartavo.authorization.AuthMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.authorization.AuthMainViewModel ViewModel) {
        // Registering the model at slot 3 means its own notifyChange reaches onChangeViewModel and
        // marks every group dirty; passing null unregisters the old model.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMovementMethod((androidx.databinding.ObservableField<android.text.method.MovementMethod>) object, fieldId);
            case 1 :
                return onChangeViewModelTosAndPrivacyChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTosAndPrivacyText((androidx.databinding.ObservableField<android.text.Spannable>) object, fieldId);
            case 3 :
                // Slot 3 is the view model; a change with fieldId 0 is treated like setViewModel
                // and refreshes everything.
                return onChangeViewModel((com.gartavo.authorization.AuthMainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMovementMethod(androidx.databinding.ObservableField<android.text.method.MovementMethod> ViewModelMovementMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTosAndPrivacyChecked(androidx.databinding.ObservableBoolean ViewModelTosAndPrivacyChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTosAndPrivacyText(androidx.databinding.ObservableField<android.text.Spannable> ViewModelTosAndPrivacyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.authorization.AuthMainViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change arriving while views
            // are written sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.text.method.MovementMethod> viewModelMovementMethod = null;
        android.text.method.MovementMethod viewModelMovementMethodGet = null;
        androidx.databinding.ObservableField<android.text.Spannable> viewModelTosAndPrivacyText = null;
        android.text.Spannable viewModelTosAndPrivacyTextGet = null;
        boolean viewModelTosAndPrivacyCheckedGet = false;
        androidx.databinding.ObservableBoolean viewModelTosAndPrivacyChecked = null;
        // With a null model every read below keeps its default, so the checkbox is unchecked and
        // the policy text and movement method are null.
        com.gartavo.authorization.AuthMainViewModel viewModel = mViewModel;


        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.movementMethod
                        viewModelMovementMethod = viewModel.movementMethod;
                    }
                    updateRegistration(0, viewModelMovementMethod);


                    if (viewModelMovementMethod != null) {
                        // read viewModel.movementMethod.get()
                        viewModelMovementMethodGet = viewModelMovementMethod.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tosAndPrivacyChecked
                        viewModelTosAndPrivacyChecked = viewModel.tosAndPrivacyChecked;
                    }
                    // Moves the listener in slot 1 onto the current checked field, or drops it
                    // when that field is null, so toggles made in the model come back through
                    // onFieldChange.
                    updateRegistration(1, viewModelTosAndPrivacyChecked);


                    if (viewModelTosAndPrivacyChecked != null) {
                        // read viewModel.tosAndPrivacyChecked.get()
                        viewModelTosAndPrivacyCheckedGet = viewModelTosAndPrivacyChecked.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tosAndPrivacyText
                        viewModelTosAndPrivacyText = viewModel.tosAndPrivacyText;
                    }
                    updateRegistration(2, viewModelTosAndPrivacyText);


                    if (viewModelTosAndPrivacyText != null) {
                        // read viewModel.tosAndPrivacyText.get()
                        viewModelTosAndPrivacyTextGet = viewModelTosAndPrivacyText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelTosAndPrivacyCheckedGet);
        }
        // Only a full invalidate attaches the inverse listener, so it is set once on the first
        // pass and not on later field changes.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.policy, viewModelTosAndPrivacyTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The movement method is written only when it, the model or a full invalidate changed,
            // independent of the text update above.
            this.policy.setMovementMethod(viewModelMovementMethodGet);
        }
    }
}
