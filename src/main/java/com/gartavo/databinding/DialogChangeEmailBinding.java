/*
 * Abstract binding for the dialog_change_email layout that exposes one Button and a bindable view
 * model reference, which concrete subclasses set through setViewModel. Each inflate overload goes
 * through ViewDataBinding.inflateInternal with R.layout.dialog_change_email; the forms without a
 * parent pass null and never attach. bind wraps a view that has already been inflated, and
 * overloads without a component use DataBindingUtil's default one.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.profile.edit.ChangeEmailDialogViewModel;

public abstract class DialogChangeEmailBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonDismissUnlock;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass may register.
     */
    protected DialogChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonDismissUnlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDismissUnlock = buttonDismissUnlock;
    }

    public abstract void setViewModel(ChangeEmailDialogViewModel viewModel);

    @Nullable
    public ChangeEmailDialogViewModel getViewModel() {
        // Returns null until a subclass assigns mViewModel.
        return mViewModel;
    }

    @Bindable
    protected ChangeEmailDialogViewModel mViewModel;

    @NonNull
    public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogChangeEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_change_email, root, attachToRoot, component);
    }
    @NonNull
    public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogChangeEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_change_email, null, false, component);
    }
    public static DialogChangeEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogChangeEmailBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogChangeEmailBinding)bind(component, view, com.gartavo.R.layout.dialog_change_email);
    }
}
