/*
 * Injects UserConfig's members for Dagger 1. attach requests bindings for AuthorizationHelper and
 * for AbstractUniqueConfig's members, and getDependencies reports both as members-injection
 * dependencies. injectMembers fills mAuthHelper and then passes the object to the superclass
 * binding. attach must run before injectMembers, since both binding fields start out null.
 */
package com.gartavo.configurations;

import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.calredor.greenwood.utils.config.AbstractUniqueConfig;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding from {@code members/com.gartavo.configurations.UserConfig}
 */

public final class UserConfig$$InjectAdapter extends Binding<UserConfig>
        implements MembersInjector<UserConfig> {
    private Binding<AuthorizationHelper> mAuthHelper;
    private Binding<AbstractUniqueConfig> supertype;

    public UserConfig$$InjectAdapter() {
        // No provide key, a members key and not a singleton, so this binding only injects fields
        // into existing UserConfig objects and never constructs them.
        super(null, "members/com.gartavo.configurations.UserConfig", false, UserConfig.class);
    }

    @Override
    public void attach(Linker linker) {
        mAuthHelper = (Binding<AuthorizationHelper>) linker.requestBinding(
                "com.calredor.greenwood.authorization.AuthorizationHelper",
                UserConfig.class,
                getClass().getClassLoader()
        );
        // Requested as a library binding that need not have injections, so linking succeeds even
        // if AbstractUniqueConfig declares no injected fields.
        supertype = (Binding<AbstractUniqueConfig>) linker.requestBinding(
                "members/com.calredor.greenwood.utils.config.AbstractUniqueConfig",
                UserConfig.class,
                getClass().getClassLoader(),
                /* mustHaveInjections= */ false,
                /* library= */ true
        );
    }

    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings
    ) {
        injectMembersBindings.add(mAuthHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(UserConfig object) {
        // The subclass field is set first, then the superclass's members are injected.
        object.mAuthHelper = mAuthHelper.get();
        supertype.injectMembers(object);
    }

}
