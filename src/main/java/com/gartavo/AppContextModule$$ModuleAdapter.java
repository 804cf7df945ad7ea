/*
 * Dagger 1 ModuleAdapter for AppContextModule, with the same injects and static injections as the
 * module's annotation. getBindings registers one provides binding for each of the two @Provides
 * methods, keyed by the fully qualified type name. Each binding calls the matching module method
 * on every get. A change to the module's annotation or its methods has to be made here as well.
 */
package com.gartavo;

import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.authorization.AuthorizationHelper;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * The module adapter Dagger 1 loads for {@link AppContextModule} (it has no reflective fallback
 * for modules); written in the shape of the checked-in generated adapters.
 */
public final class AppContextModule$$ModuleAdapter extends ModuleAdapter<AppContextModule> {
    /**
     * The "members/" prefix marks the classes whose members the graph injects. The list must match
     * the injects in the module's annotation.
     */
    private static final String[] INJECTS = {"members/com.gartavo.configurations.UserConfig",
            "members/com.gartavo.authorization.WiggumAuthorizationActivity",
            "members/com.gartavo.profile.edit.EditProfileViewModel"};
    private static final Class<?>[] STATIC_INJECTIONS = {FatwoodApiRequest.class};
    private static final Class<?>[] INCLUDES = {};

    public AppContextModule$$ModuleAdapter() {
        // In order: module class, injectable types, static injections, overrides false, includes,
        // complete true, library false.
        super(AppContextModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup bindings, AppContextModule module) {
        // The key string must equal the type name that @Inject sites ask for, or the binding will
        // not be found.
        bindings.contributeProvidesBinding("com.calredor.greenwood.api.fatwood.FatwoodRequestManager",
                new ProvideRequestManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.calredor.greenwood.authorization.AuthorizationHelper",
                new ProvideAuthorizationHelperProvidesAdapter(module));
    }

    public static final class ProvideRequestManagerProvidesAdapter extends ProvidesBinding<FatwoodRequestManager>
            implements Provider<FatwoodRequestManager> {
        private final AppContextModule module;

        public ProvideRequestManagerProvidesAdapter(AppContextModule module) {
            // NOT_SINGLETON makes each get call the module again. The module returns the
            // application's own field, so the result is the same object anyway.
            super("com.calredor.greenwood.api.fatwood.FatwoodRequestManager", NOT_SINGLETON,
                    "com.gartavo.AppContextModule", "provideRequestManager");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public FatwoodRequestManager get() {
            return module.provideRequestManager();
        }
    }

    public static final class ProvideAuthorizationHelperProvidesAdapter extends ProvidesBinding<AuthorizationHelper>
            implements Provider<AuthorizationHelper> {
        private final AppContextModule module;

        public ProvideAuthorizationHelperProvidesAdapter(AppContextModule module) {
            super("com.calredor.greenwood.authorization.AuthorizationHelper", NOT_SINGLETON,
                    "com.gartavo.AppContextModule", "provideAuthorizationHelper");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public AuthorizationHelper get() {
            return module.provideAuthorizationHelper();
        }
    }
}
