/*
 * Binds the video no-answer popup to a DialVideoViewModel. Its noAnswerVisible observable drives
 * the card's visibility state, and its three buttons call back into the view model. Each button
 * gets a click listener object that carries a source id. Clicks come back to
 * _internalCallbackOnClick, which reads the current mViewModel at click time and dispatches on
 * that id. setViewModel, invalidateAll and observable changes only set bits (0x1 for
 * noAnswerVisible, 0x2 for a new view model, 0x4 for a full refresh), and executeBindings applies
 * them later.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VideoNoanswerPopupBindingImpl extends VideoNoanswerPopupBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    /**
     * Takes an array of root views. mapBindings fills four slots: the card at 0 and the three
     * buttons at 1 to 3.
     */
    public VideoNoanswerPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private VideoNoanswerPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes the binding's root. There is one tracked observable,
        // noAnswerVisible, with local field id 0.
        super(bindingComponent, roots[0], 1
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        // Tags every root with this binding, not only the first.
        setRootTag(roots);
        // listeners
        mCallback41 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.gartavo.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first pass attaches real listener objects to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 is the only bit that attaches the click
                // listeners.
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
        boolean variableSet = true;
        // 12 is the only variable id accepted, and it is the one setViewModel reports. Other ids
        // return false.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.DialVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.DialVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets bit 0x2. That re-reads noAnswerVisible but does not reattach
            // the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoAnswerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoAnswerVisible(androidx.databinding.ObservableBoolean ViewModelNoAnswerVisible, int fieldId) {
        // A plain set() reports field id 0. Only that id marks bit 0x1 and returns true so a
        // rebind follows.
        if (fieldId == 0) {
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
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change made during binding gets
            // its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNoAnswerVisibleGet = false;
        com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNoAnswerVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                        // read ViewModel.noAnswerVisible
                        viewModelNoAnswerVisible = viewModel.getNoAnswerVisible();
                }
                // Registering null drops the listener on the previous view model's observable.
                // With no view model, the card receives false.
                updateRegistration(0, viewModelNoAnswerVisible);


                if (viewModelNoAnswerVisible != null) {
                    // read ViewModel.noAnswerVisible.get()
                    viewModelNoAnswerVisibleGet = viewModelNoAnswerVisible.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the noAnswerVisible value to the app's setTargetViewVisible adapter on the
            // card.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView0, viewModelNoAnswerVisibleGet);
        }
        // Listeners are attached only on a full refresh (0x4), such as the first pass. A
        // view-model change needs no reattaching because each click looks up mViewModel itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback40);
            this.mboundView2.setOnClickListener(mCallback41);
            this.mboundView3.setOnClickListener(mCallback42);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Example: the first button (id 1) and the second button (id 2) both call
        // onCancelButtonClick, and the third button (id 3) calls onTryToFindSomeoneElse. With no
        // view model, a click does nothing.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCancelButtonClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTryToFindSomeoneElse();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCancelButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
