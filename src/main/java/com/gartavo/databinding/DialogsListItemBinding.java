/*
 * Exposes the dialogs_list_item layout as a typed binding that holds a NavigationItemViewModel and
 * the unread_counter view, with static entry points that either inflate the layout or attach to a
 * view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one, and that overload
 * hands R.layout.dialogs_list_item to the base class.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.navigation.NavigationItemViewModel;

public abstract class DialogsListItemBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it binds; only the subclass's setViewModel assigns it, so it stays
   * null until that is called.
   */
  @Bindable
  protected NavigationItemViewModel mViewModel;

  public final View unreadCounter;

  protected DialogsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View unreadCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    // The unread_counter view comes from the subclass, which finds it by id rather than by a
    // binding tag.
    this.unreadCounter = unreadCounter;
  }

  public abstract void setViewModel(NavigationItemViewModel viewModel);

  public NavigationItemViewModel getViewModel() {
    return mViewModel;
  }

  public static DialogsListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogsListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<DialogsListItemBinding>inflateInternal(inflater, R.layout.dialogs_list_item, root, attachToRoot, component);
  }

  public static DialogsListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogsListItemBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with false leaves the inflated view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogsListItemBinding>inflateInternal(inflater, R.layout.dialogs_list_item, null, false, component);
  }

  public static DialogsListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogsListItemBinding bind(View view, Object component) {
    // The cast holds only when view was inflated from dialogs_list_item, because the layout id
    // chooses the binding class.
    return (DialogsListItemBinding)bind(component, view, R.layout.dialogs_list_item);
  }
}
