// Stand-in for FirebaseUI's HelperActivityBase (a sign-in service, not rebuilt): createBaseIntent
// makes the intent that starts a sign-in screen with the flow's theme.
package com.firebase.ui.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.firebase.ui.auth.data.model.FlowParameters;

public final class HelperActivityBase {
    public static final String THEME = "theme";

    public static Intent createBaseIntent(
            Context context, Class<? extends Activity> activity, FlowParameters flowParameters) {
        // Passes only the theme id, whereas FirebaseUI passes the whole FlowParameters.
        return new Intent(context, activity).putExtra(THEME, flowParameters.themeId);
    }
}
