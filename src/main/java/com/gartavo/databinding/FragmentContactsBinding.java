/*
 * Holds typed references to the views of the fragment_contacts layout and the
 * ContactsFragmentViewModel bound to them. Those views are an app bar, two lists, two empty-state
 * texts and a loader frame. The inflate overloads build the views and bind wraps an existing tree,
 * and each ends in a ViewDataBinding helper keyed by R.layout.fragment_contacts.
 * FragmentContactsBindingImpl supplies the constructor arguments and the body of setViewModel,
 * which keeps the views in step with the model's observable fields.
 */
package com.gartavo.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.dialogs.ContactsFragmentViewModel;

public abstract class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final TextView emptyContacts;

  @NonNull
  public final TextView emptyMessages;

  @NonNull
  public final FrameLayout emptyMessagesLoader;

  @NonNull
  public final RecyclerView messages;

  /**
   * FragmentContactsBindingImpl.setViewModel writes this field. getViewModel reads it, and so does
   * the Impl's executeBindings when it refreshes the views.
   */
  @Bindable
  protected ContactsFragmentViewModel mViewModel;

  /**
   * FragmentContactsBindingImpl passes 7 for _localFieldCount, one slot for each observable field
   * of the view model it watches.
   */
  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView contacts, TextView emptyContacts,
      TextView emptyMessages, FrameLayout emptyMessagesLoader, RecyclerView messages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contacts = contacts;
    this.emptyContacts = emptyContacts;
    this.emptyMessages = emptyMessages;
    this.emptyMessagesLoader = emptyMessagesLoader;
    this.messages = messages;
  }

  public abstract void setViewModel(@Nullable ContactsFragmentViewModel viewModel);

  @Nullable
  public ContactsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because the two-argument overload passes a null root and false
    // for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_contacts, using the default binding
    // component, instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
