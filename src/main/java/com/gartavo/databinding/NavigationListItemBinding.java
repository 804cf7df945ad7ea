/*
 * Declares the typed binding for the navigation_list_item layout: it holds the bindable
 * NavigationItemViewModel and offers static inflate and bind entry points that create or attach
 * the binding for that layout. Writing the model and updating views is left to the subclass's
 * setViewModel.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.navigation.NavigationItemViewModel;

public abstract class NavigationListItemBinding extends ViewDataBinding {
    @Bindable
    protected NavigationItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass will register.
     */
    protected NavigationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable NavigationItemViewModel ViewModel);
    @Nullable
    public NavigationItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static NavigationListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default
        // DataBindingComponent and then defer to the component-taking variants.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows the usual LayoutInflater rule: when true, the inflated row is added
        // to root.
        return androidx.databinding.ViewDataBinding.<NavigationListItemBinding>inflateInternal(inflater, R.layout.navigation_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<NavigationListItemBinding>inflateInternal(inflater, R.layout.navigation_list_item, null, false, bindingComponent);
    }
    public static NavigationListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NavigationListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view inflated from navigation_list_item; the cast holds only
        // for views of that layout.
        return (NavigationListItemBinding)bind(bindingComponent, view, R.layout.navigation_list_item);
    }
}
