/*
 * Exposes the fragment_auth_main layout as a typed binding that holds an AuthMainViewModel and
 * three views the caller may use directly: authOrDivider, loginFbButton and policy. The static
 * inflate and bind overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated overloads, which hand R.layout.fragment_auth_main to the base class.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.authorization.AuthMainViewModel;

public abstract class FragmentAuthMainBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it binds and by its checkbox listener; only the subclass's
   * setViewModel assigns it.
   */
  @Bindable
  protected AuthMainViewModel mViewModel;

  public final LinearLayout authOrDivider;

  public final Button loginFbButton;

  public final TextView policy;

  protected FragmentAuthMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout authOrDivider, Button loginFbButton, TextView policy) {
    // The three view fields are filled by the subclass from its mapped view array before any
    // binding runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.authOrDivider = authOrDivider;
    this.loginFbButton = loginFbButton;
    this.policy = policy;
  }

  public abstract void setViewModel(AuthMainViewModel viewModel);

  public AuthMainViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentAuthMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentAuthMainBinding>inflateInternal(inflater, R.layout.fragment_auth_main, root, attachToRoot, component);
  }

  public static FragmentAuthMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthMainBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with false leaves the inflated view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentAuthMainBinding>inflateInternal(inflater, R.layout.fragment_auth_main, null, false, component);
  }

  public static FragmentAuthMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthMainBinding bind(View view, Object component) {
    // The cast holds only when view was inflated from fragment_auth_main, because the layout id
    // chooses the binding class.
    return (FragmentAuthMainBinding)bind(component, view, R.layout.fragment_auth_main);
  }
}
