/*
 * Binds a GDPR dialog layout of ten views to a GdprDialogViewModel. setViewModel stores the model
 * and watches it. onFieldChange turns change notices from the model's observable fields into bits
 * of mDirtyFlags, and executeBindings later copies only the values behind the set bits into the
 * views. Bits 0x1 to 0x40 stand for seven observable fields: external URL, JSON control, dismiss
 * button, terms HTML, accept controls, back control and web client. Bit 0x80 stands for the view
 * model itself and 0x100 for a full rebind. Five click listeners route through
 * _internalCallbackOnClick by source id to whatever view model is current at click time. After
 * construction, every read or write of mDirtyFlags takes this object's lock.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.gdpr.GdprDialogViewModel;

/**
 * Implements the click-listener callback interface so that each of the five listeners calls back
 * into this one object, passing its own source id.
 */
public class DialogGdprBindingImpl extends DialogGdprBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null: the layout has no included layouts and no views looked
     * up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.webkit.WebView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;

    // OnClick Listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener carries a source id: mCallback3 is 1, mCallback4 is 2, mCallback5 is 3,
     * mCallback6 is 4 and mCallback7 is 5. The id, not the field name, chooses the view-model
     * method in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    public DialogGdprBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of 10 slots, indices 0 to 9, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogGdprBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding can watch, ids 0 to 7, matching the
        // cases in onFieldChange. The buttons at indices 5 and 4 are handed to the base class,
        // which holds them as buttonDismissUnlock and buttonUnlock.
        super(bindingComponent, root, 8
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
                );
        // Clears the tag each view carried for mapping once that view is held in a field. Each
        // cast must match the type of the view at that index, or construction fails with
        // ClassCastException.
        this.buttonDismissUnlock.setTag(null);
        this.buttonUnlock.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.webkit.WebView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.gartavo.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.gartavo.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.gartavo.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings pass, so the click
        // listeners get attached even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask that executeBindings tests includes 0x100,
                // so this bit alone makes every block run, and any other pending bits would add
                // nothing.
                mDirtyFlags = 0x100L;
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
        // Only variable id 12 is recognised, and it maps to the view model. Any other id returns
        // false so the caller can tell the value was not applied. A value of the wrong type fails
        // the cast.
        if (12 == variableId) {
            setViewModel((GdprDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GdprDialogViewModel ViewModel) {
        // Registering the model as observable slot 7 makes its own change notices arrive in
        // onFieldChange case 7. Passing a new model replaces the watch held on the previous one.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every per-field mask in executeBindings includes 0x80, so a new model forces all
            // seven fields to be re-read, since they may now be different objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateRegistration. Each case casts
        // the source to the type stored in that slot, so slots and types must stay in step with
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExternalUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelJsonControlVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDismissButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTosAndPrivacyHtml((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAcceptControlsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelBackControlVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelWebClient((androidx.databinding.ObservableField<android.webkit.WebViewClient>) object, fieldId);
            case 7 :
                return onChangeViewModel((GdprDialogViewModel) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is scheduled for them.
        return false;
    }
    private boolean onChangeViewModelExternalUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelExternalUrl, int fieldId) {
        // Only field id 0 counts; a notice with any other id returns false and sets no bit.
        // Example: a change to externalUrl sets 0x1, which on the next pass runs only the 0x181
        // read block and the setUrl call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJsonControlVisible(androidx.databinding.ObservableBoolean ViewModelJsonControlVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDismissButtonVisible(androidx.databinding.ObservableBoolean ViewModelDismissButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTosAndPrivacyHtml(androidx.databinding.ObservableField<java.lang.String> ViewModelTosAndPrivacyHtml, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptControlsVisible(androidx.databinding.ObservableBoolean ViewModelAcceptControlsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackControlVisible(androidx.databinding.ObservableBoolean ViewModelBackControlVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebClient(androidx.databinding.ObservableField<android.webkit.WebViewClient> ViewModelWebClient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GdprDialogViewModel ViewModel, int fieldId) {
        // The model is watched as a whole. A notice from it with id 0 sets 0x80, which reloads all
        // seven fields on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step. A change that arrives while the views
            // are being updated therefore sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.dismissButtonVisible.get()
        boolean viewModelDismissButtonVisibleGet = false;
        // viewModel.dismissButtonVisible.get() ? View.VISIBLE : View.INVISIBLE
        int viewModelDismissButtonVisibleViewVISIBLEViewINVISIBLE = 0;
        // viewModel
        GdprDialogViewModel viewModel = mViewModel;
        // viewModel.jsonControlVisible
        boolean viewModelJsonControlVisibleGet = false;
        // viewModel.externalUrl
        java.lang.String viewModelExternalUrlGet = null;
        // viewModel.tosAndPrivacyHtml
        java.lang.String viewModelTosAndPrivacyHtmlGet = null;
        // viewModel.acceptControlsVisible
        boolean viewModelAcceptControlsVisibleGet = false;
        // viewModel.backControlVisible
        boolean viewModelBackControlVisibleGet = false;
        // viewModel.webClient
        android.webkit.WebViewClient viewModelWebClientGet = null;

        // 0x1ff covers every input bit. With none set, no field is read and none of the view
        // updates below match.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Worked mask: 0x181 is 0x100 (full rebind) | 0x80 (new view model) | 0x1 (externalUrl
            // changed). The URL is re-read for any of those three causes and skipped otherwise;
            // the other blocks follow the same pattern with their own bit.
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelExternalUrl = null;
                if (viewModel != null) {
                    // read viewModel.externalUrl
                    viewModelExternalUrl = viewModel.externalUrl;
                }
                // Called even when the field is null, so slot 0 stops watching the previous
                // model's field. With no view model, the URL passed on stays null.
                updateRegistration(0, viewModelExternalUrl);
                if (viewModelExternalUrl != null) {
                    // read viewModel.externalUrl.get()
                    viewModelExternalUrlGet = viewModelExternalUrl.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.databinding.ObservableBoolean viewModelJsonControlVisible = null;
                if (viewModel != null) {
                    // read viewModel.jsonControlVisible
                    viewModelJsonControlVisible = viewModel.jsonControlVisible;
                }
                updateRegistration(1, viewModelJsonControlVisible);
                if (viewModelJsonControlVisible != null) {
                    // read viewModel.jsonControlVisible.get()
                    viewModelJsonControlVisibleGet = viewModelJsonControlVisible.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDismissButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.dismissButtonVisible
                    viewModelDismissButtonVisible = viewModel.dismissButtonVisible;
                }
                updateRegistration(2, viewModelDismissButtonVisible);
                if (viewModelDismissButtonVisible != null) {
                    // read viewModel.dismissButtonVisible.get()
                    viewModelDismissButtonVisibleGet = viewModelDismissButtonVisible.get();
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModelDismissButtonVisibleGet) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel.dismissButtonVisible.get() ? View.VISIBLE : View.INVISIBLE
                viewModelDismissButtonVisibleViewVISIBLEViewINVISIBLE = ((viewModelDismissButtonVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTosAndPrivacyHtml = null;
                if (viewModel != null) {
                    // read viewModel.tosAndPrivacyHtml
                    viewModelTosAndPrivacyHtml = viewModel.tosAndPrivacyHtml;
                }
                updateRegistration(3, viewModelTosAndPrivacyHtml);
                if (viewModelTosAndPrivacyHtml != null) {
                    // read viewModel.tosAndPrivacyHtml.get()
                    viewModelTosAndPrivacyHtmlGet = viewModelTosAndPrivacyHtml.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.databinding.ObservableBoolean viewModelAcceptControlsVisible = null;
                if (viewModel != null) {
                    // read viewModel.acceptControlsVisible
                    viewModelAcceptControlsVisible = viewModel.acceptControlsVisible;
                }
                updateRegistration(4, viewModelAcceptControlsVisible);
                if (viewModelAcceptControlsVisible != null) {
                    // read viewModel.acceptControlsVisible.get()
                    viewModelAcceptControlsVisibleGet = viewModelAcceptControlsVisible.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.databinding.ObservableBoolean viewModelBackControlVisible = null;
                if (viewModel != null) {
                    // read viewModel.backControlVisible
                    viewModelBackControlVisible = viewModel.backControlVisible;
                }
                updateRegistration(5, viewModelBackControlVisible);
                if (viewModelBackControlVisible != null) {
                    // read viewModel.backControlVisible.get()
                    viewModelBackControlVisibleGet = viewModelBackControlVisible.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.databinding.ObservableField<android.webkit.WebViewClient> viewModelWebClient = null;
                if (viewModel != null) {
                    // read viewModel.webClient
                    viewModelWebClient = viewModel.webClient;
                }
                updateRegistration(6, viewModelWebClient);
                if (viewModelWebClient != null) {
                    // read viewModel.webClient.get()
                    viewModelWebClientGet = viewModelWebClient.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full rebind. Each one reaches whatever mViewModel
            // holds at click time, so swapping the model needs no reattachment.
            this.buttonDismissUnlock.setOnClickListener(mCallback5);
            this.buttonUnlock.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback6);
            this.mboundView9.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // INVISIBLE rather than GONE keeps the hidden dismiss button's space in the layout;
            // with no model the button is INVISIBLE.
            this.mboundView1.setVisibility(viewModelDismissButtonVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // When several bits are set in one pass, the WebView receives its client before the
            // URL and the HTML.
            com.gartavo.widget.utils.BindingAdapters.setWebClient(this.mboundView2, viewModelWebClientGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setUrl(this.mboundView2, viewModelExternalUrlGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // On a full rebind, setUrl and setHtmlString both run on the same WebView, with the
            // URL first.
            com.gartavo.widget.utils.BindingAdapters.setHtmlString(this.mboundView2, viewModelTosAndPrivacyHtmlGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // One boolean each drives the accept, back and JSON containers; with no view model
            // every boolean passed is false.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView3, viewModelAcceptControlsVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView6, viewModelBackControlVisibleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView8, viewModelJsonControlVisibleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        GdprDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read into a local once, so the null check and the call use the same
        // reference. Ids map as follows: 1 dismiss, 2 accept (buttonUnlock), 3 decline
        // (buttonDismissUnlock), 4 back, 5 copy as JSON. A click with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDismissButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAcceptButtonClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeclineButtonClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackButtonClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCopyAsJsonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
