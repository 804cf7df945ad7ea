/*
 * Keeps the fragment_contacts views in step with seven observable fields of a
 * ContactsFragmentViewModel. A bit set in mDirtyFlags records what has changed. setViewModel sets
 * the view-model bit, each onChange handler sets its own field's bit, and invalidateAll sets the
 * bit that every mask matches. executeBindings takes and clears that set, then re-reads only the
 * fields whose masks overlap it. It re-registers listeners on the current observables and pushes
 * the values to the views. Every read and write of mDirtyFlags is synchronized on this instance.
 */
package com.gartavo.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gartavo.R;
import com.gartavo.dialogs.ContactsFragmentViewModel;
import com.gartavo.widget.utils.BindingAdapters;

public class FragmentContactsBindingImpl extends FragmentContactsBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots here; the loader frame
        // takes slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_messages_loader, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * mboundView1 has no field in the base class; it shows unreadInvintesCount, and its visibility
     * follows unreadInvintesCounterVisible.
     */
    @NonNull
    private final TextView mboundView1;

    /**
     * mapBindings walks the tree and fills an 8-slot array, slots 0 to 6 from binding tags and
     * slot 7 from sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public FragmentContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count: one listener slot for each of the observables handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (AppBarLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[7]
            , (RecyclerView) bindings[6]
            );
        // mapBindings found these views by their tags; clearing the tags afterwards leaves them
        // free for other use.
        this.appBarLayout.setTag(null);
        this.contacts.setTag(null);
        this.emptyContacts.setTag(null);
        this.emptyMessages.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.messages.setTag(null);
        // Stores this binding on the root view so later lookups for that view return this
        // instance.
        setRootTag(root);
        // Schedules the first full pass, replacing the all-ones starting value of mDirtyFlags with
        // 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 8 alone is enough: every mask in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, including a lone 0x80 left
            // by setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 12 is the id of the viewModel variable
        if (12 == variableId) {
            setViewModel((ContactsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ContactsFragmentViewModel ViewModel) {
        // Bit 0x80 is in every field mask, so a new model makes the next pass re-read all seven
        // observables and re-register their listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies anyone observing this binding's viewModel property, then schedules the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, so case N
        // must match the observable registered under N, and the casts rely on that. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyMessagesVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUnreadInvintesCounterVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUnreadInvintesCount((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelContactsVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelEmptyContactsVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMessagesVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelAppBarEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyMessagesVisible(ObservableBoolean ViewModelEmptyMessagesVisible, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean and ObservableField send
        // when set. Any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only mask 0x181 contains bit 0x1, so the next pass refreshes emptyMessages
                    // alone.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets ViewDataBinding schedule a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadInvintesCounterVisible(ObservableBoolean ViewModelUnreadInvintesCounterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadInvintesCount(ObservableField<String> ViewModelUnreadInvintesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a new count sets 0x4. In executeBindings only mask 0x184
                    // overlaps it, so only the text of mboundView1 is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactsVisible(ObservableBoolean ViewModelContactsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyContactsVisible(ObservableBoolean ViewModelEmptyContactsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessagesVisible(ObservableBoolean ViewModelMessagesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppBarEnabled(ObservableBoolean ViewModelAppBarEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // appBarEnabled controls whether appBarLayout is clickable, not whether it is
                    // visible.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a change flagged after this point
            // stays in mDirtyFlags for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel or an observable is null: false
        // for each flag and null for the text.
        boolean viewModelEmptyMessagesVisibleGet = false;
        boolean viewModelUnreadInvintesCounterVisibleGet = false;
        String viewModelUnreadInvintesCountGet = null;
        boolean viewModelContactsVisibleGet = false;
        boolean viewModelEmptyContactsVisibleGet = false;
        boolean viewModelMessagesVisibleGet = false;
        boolean viewModelAppBarEnabledGet = false;
        ContactsFragmentViewModel viewModel = mViewModel;
        ObservableBoolean viewModelEmptyMessagesVisible = null;
        ObservableBoolean viewModelContactsVisible = null;
        ObservableBoolean viewModelMessagesVisible = null;
        ObservableBoolean viewModelAppBarEnabled = null;
        ObservableBoolean viewModelUnreadInvintesCounterVisible = null;
        ObservableField<String> viewModelUnreadInvintesCount = null;
        ObservableBoolean viewModelEmptyContactsVisible = null;

        // 0x1ff is the union of all nine bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // 0x181 matches invalidate-all, a new viewModel, or a change to
                // emptyMessagesVisible itself.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyMessagesVisible
                            viewModelEmptyMessagesVisible = viewModel.emptyMessagesVisible;
                        }
                        // Called even when the observable is null, so slot 0 follows whatever the
                        // current model holds and an observable that was dropped stops reporting.
                        updateRegistration(0, viewModelEmptyMessagesVisible);


                        if (viewModelEmptyMessagesVisible != null) {
                            // read viewModel.emptyMessagesVisible.get()
                            viewModelEmptyMessagesVisibleGet = viewModelEmptyMessagesVisible.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.unreadInvintesCounterVisible
                            viewModelUnreadInvintesCounterVisible = viewModel.unreadInvintesCounterVisible;
                        }
                        updateRegistration(1, viewModelUnreadInvintesCounterVisible);


                        if (viewModelUnreadInvintesCounterVisible != null) {
                            // read viewModel.unreadInvintesCounterVisible.get()
                            viewModelUnreadInvintesCounterVisibleGet = viewModelUnreadInvintesCounterVisible.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.unreadInvintesCount
                            viewModelUnreadInvintesCount = viewModel.unreadInvintesCount;
                        }
                        updateRegistration(2, viewModelUnreadInvintesCount);


                        if (viewModelUnreadInvintesCount != null) {
                            // read viewModel.unreadInvintesCount.get()
                            viewModelUnreadInvintesCountGet = viewModelUnreadInvintesCount.get();
                        }
                }
                // Each block uses the same three-part mask: bit 8, bit 7 and the field's own bit,
                // which is 0x8 here for contactsVisible.
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contactsVisible
                            viewModelContactsVisible = viewModel.contactsVisible;
                        }
                        updateRegistration(3, viewModelContactsVisible);


                        if (viewModelContactsVisible != null) {
                            // read viewModel.contactsVisible.get()
                            viewModelContactsVisibleGet = viewModelContactsVisible.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyContactsVisible
                            viewModelEmptyContactsVisible = viewModel.emptyContactsVisible;
                        }
                        updateRegistration(4, viewModelEmptyContactsVisible);


                        if (viewModelEmptyContactsVisible != null) {
                            // read viewModel.emptyContactsVisible.get()
                            viewModelEmptyContactsVisibleGet = viewModelEmptyContactsVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.messagesVisible
                            viewModelMessagesVisible = viewModel.messagesVisible;
                        }
                        updateRegistration(5, viewModelMessagesVisible);


                        if (viewModelMessagesVisible != null) {
                            // read viewModel.messagesVisible.get()
                            viewModelMessagesVisibleGet = viewModelMessagesVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.appBarEnabled
                            viewModelAppBarEnabled = viewModel.appBarEnabled;
                        }
                        updateRegistration(6, viewModelAppBarEnabled);


                        if (viewModelAppBarEnabled != null) {
                            // read viewModel.appBarEnabled.get()
                            viewModelAppBarEnabledGet = viewModelAppBarEnabled.get();
                        }
                }
        }
        // The write phase reuses the read masks, so a view is touched only when its value was
        // re-read in this pass.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.appBarLayout.setClickable(viewModelAppBarEnabledGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            BindingAdapters.setTargetViewVisible(this.contacts, viewModelContactsVisibleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            BindingAdapters.setTargetViewVisible(this.emptyContacts, viewModelEmptyContactsVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            BindingAdapters.setTargetViewVisible(this.emptyMessages, viewModelEmptyMessagesVisibleGet);
        }
        // For instance, dirtyFlags 0x4 passes this check but fails the 0x182 check below, so the
        // count's text changes while its visibility is left alone.
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelUnreadInvintesCountGet);
            this.mboundView1.setText(viewModelUnreadInvintesCountGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            BindingAdapters.setTargetViewVisible(this.mboundView1, viewModelUnreadInvintesCounterVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            BindingAdapters.setTargetViewVisible(this.messages, viewModelMessagesVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyMessagesVisible
        flag 1 (0x2L): viewModel.unreadInvintesCounterVisible
        flag 2 (0x4L): viewModel.unreadInvintesCount
        flag 3 (0x8L): viewModel.contactsVisible
        flag 4 (0x10L): viewModel.emptyContactsVisible
        flag 5 (0x20L): viewModel.messagesVisible
        flag 6 (0x40L): viewModel.appBarEnabled
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
