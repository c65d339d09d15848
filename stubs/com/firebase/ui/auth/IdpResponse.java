// Stand-in for FirebaseUI's IdpResponse (a sign-in service, not rebuilt), under its shipped short
// names: b(data) reads a sign-in result (null for no data), r its error, if any.
package f1;

import android.content.Intent;

public final class c_2 {
    public static final String EMAIL = "email";
    public static final String ERROR_CODE = "error_code";

    public final Failure r;

    private c_2(Failure r) {
        this.r = r;
    }

    public static c_2 b(Intent data) {
        if (data == null || data.getExtras() == null) {
            return null;
        }
        return new c_2(data.hasExtra(ERROR_CODE) ? new Failure(data.getIntExtra(ERROR_CODE, 0)) : null);
    }

    public static final class Failure {
        public final int errorCode;

        Failure(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
