// Stand-in for FirebaseUI's FlowParameters (a sign-in service, not rebuilt): the 15 parameters of
// a sign-in flow, of which the sign-in screen uses the theme.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthUI;
import java.util.List;

public final class FlowParameters {
    public final int themeId;

    public FlowParameters(String appName, List<AuthUI.IdpConfig> providers, AuthUI.IdpConfig defaultProvider,
               int themeId, int logoId, String termsOfServiceUrl, String privacyPolicyUrl,
               boolean enableCredentials, boolean enableHints, boolean enableAnonymousUpgrade,
               boolean alwaysShowProviderChoice, boolean lockOrientation, String emailLink,
               Object passwordSettings, Object pickerLayout) {
        // Keeps only themeId, whereas FirebaseUI stores every argument and null-checks some of
        // them.
        this.themeId = themeId;
    }
}
