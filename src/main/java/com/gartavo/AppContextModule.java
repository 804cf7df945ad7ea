package com.gartavo;

import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.gartavo.authorization.WiggumAuthorizationActivity;
import com.gartavo.configurations.UserConfig;
import com.gartavo.profile.edit.EditProfileViewModel;

import dagger.Module;
import dagger.Provides;

/**
 * The Dagger graph of DependenciesGraph: hands the application's server connection and
 * authorization helper to the classes that ask for them with @Inject.
 */
@Module(injects = {UserConfig.class, WiggumAuthorizationActivity.class, EditProfileViewModel.class},
        staticInjections = FatwoodApiRequest.class)
public class AppContextModule {
    private final App mApp;

    public AppContextModule(App app) {
        mApp = app;
    }

    @Provides
    FatwoodRequestManager provideRequestManager() {
        return mApp.getManager();
    }

    @Provides
    AuthorizationHelper provideAuthorizationHelper() {
        return mApp.getHelper();
    }
}
