/*
 * Supplies EditProfileViewModel instances to Dagger's object graph. attach looks up the
 * AuthorizationHelper binding by its key. get builds a view model with the package-private
 * constructor and then injects mAuthHelper. getDependencies reports the helper as a
 * members-injection dependency so the graph can be checked.
 */
package com.gartavo.profile.edit;

import com.calredor.greenwood.authorization.AuthorizationHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditProfileViewModel$$InjectAdapter extends Binding<EditProfileViewModel> implements Provider<EditProfileViewModel>, MembersInjector<EditProfileViewModel> {
  private Binding<AuthorizationHelper> mAuthHelper;

  public EditProfileViewModel$$InjectAdapter() {
    super("com.gartavo.profile.edit.EditProfileViewModel", "members/com.gartavo.profile.edit.EditProfileViewModel", false, EditProfileViewModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mAuthHelper = (Binding<AuthorizationHelper>) linker.requestBinding("com.calredor.greenwood.authorization.AuthorizationHelper", EditProfileViewModel.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The helper is listed only as a member dependency, because the constructor takes no
    // arguments.
    injectMembersBindings.add(mAuthHelper);
  }

  @Override
  public EditProfileViewModel get() {
    // The constructor runs before mAuthHelper is assigned, so nothing in the constructor can use
    // the helper.
    EditProfileViewModel result = new EditProfileViewModel();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditProfileViewModel object) {
    // Requires attach to have run first; before that, mAuthHelper is null.
    object.mAuthHelper = mAuthHelper.get();
  }

}
