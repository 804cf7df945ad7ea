/*
 * Exposes the ten views of fragment_edit_profile that carry ids, plus a bindable
 * EditProfileViewModel, as a typed binding. The static inflate and bind methods come in pairs:
 * each variant without a component argument fetches DataBindingUtil's default component and
 * forwards to the one that takes it. Inflation thus always reaches inflateInternal with
 * R.layout.fragment_edit_profile, and binding reaches the base bind with the same layout id.
 * setViewModel is left abstract for a subclass.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

/**
 * Binding for fragment_edit_profile, with its views that have ids and an EditProfileViewModel.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  /**
   * Each view field is public, final and set once by the constructor, so callers read it directly
   * instead of searching the view tree.
   */
  @NonNull
  public final android.widget.EditText editAboutText;
  @NonNull
  public final android.widget.TextView editAge;
  /**
   * Typed as its own grid class rather than a plain view, so callers need no cast to use it.
   */
  @NonNull
  public final com.calredor.greenwood.widget.ExpandedGridView editAlbumGrid;
  /**
   * editButtonLanguages is a Button while editButtonLanguagesValue is an EditText; the names
   * differ only by the suffix, so pick with care.
   */
  @NonNull
  public final android.widget.Button editButtonLanguages;
  @NonNull
  public final android.widget.EditText editButtonLanguagesValue;
  @NonNull
  public final android.widget.TextView editDelete;
  /**
   * Typed as AutoCompleteTextView, so a suggestion adapter can be set on it directly.
   */
  @NonNull
  public final android.widget.AutoCompleteTextView editFrom;
  @NonNull
  public final android.widget.EditText editInterests;
  @NonNull
  public final android.widget.TextView editLogout;
  @NonNull
  public final android.widget.EditText editName;
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.profile.edit.EditProfileViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name; a subclass must pass them in exactly this
   * order, since several share a type and a mix-up would still compile.
   */
  protected FragmentEditProfileBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      android.widget.EditText editAboutText,
      android.widget.TextView editAge,
      com.calredor.greenwood.widget.ExpandedGridView editAlbumGrid,
      android.widget.Button editButtonLanguages,
      android.widget.EditText editButtonLanguagesValue,
      android.widget.TextView editDelete,
      android.widget.AutoCompleteTextView editFrom,
      android.widget.EditText editInterests,
      android.widget.TextView editLogout,
      android.widget.EditText editName) {
    // The base class receives the root and the number of observable slots; the views are assigned
    // only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.editAboutText = editAboutText;
    this.editAge = editAge;
    this.editAlbumGrid = editAlbumGrid;
    this.editButtonLanguages = editButtonLanguages;
    this.editButtonLanguagesValue = editButtonLanguagesValue;
    this.editDelete = editDelete;
    this.editFrom = editFrom;
    this.editInterests = editInterests;
    this.editLogout = editLogout;
    this.editName = editName;
  }

  /**
   * Returns the last value given to setViewModel, null until then.
   */
  @Nullable
  public com.gartavo.profile.edit.EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to a subclass; this class never writes mViewModel itself.
   */
  public abstract void setViewModel(@Nullable com.gartavo.profile.edit.EditProfileViewModel viewModel);

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from fragment_edit_profile.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
