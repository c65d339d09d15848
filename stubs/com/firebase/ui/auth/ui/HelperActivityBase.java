// Stand-in for FirebaseUI's HelperActivityBase (a sign-in service, not rebuilt), under its shipped
// short name: N makes the intent that starts a sign-in screen with the flow's theme.
package i1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import g1.b_2;

public final class c_2 {
    public static final String THEME = "theme";

    public static Intent N(Context context, Class<? extends Activity> activity, b_2 flowParameters) {
        return new Intent(context, activity).putExtra(THEME, flowParameters.themeId);
    }
}
