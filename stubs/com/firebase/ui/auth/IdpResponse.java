// Stand-in for FirebaseUI's IdpResponse (a sign-in service, not rebuilt): fromResultIntent(data)
// reads a sign-in result (null for no data), error its error, if any.
package com.firebase.ui.auth;

import android.content.Intent;

public final class IdpResponse {
    public static final String EMAIL = "email";
    public static final String ERROR_CODE = "error_code";

    public final Failure error;

    private IdpResponse(Failure error) {
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || data.getExtras() == null) {
            return null;
        }
        // Any extras without error_code count as success, whereas FirebaseUI reads a parcelled
        // response extra.
        return new IdpResponse(data.hasExtra(ERROR_CODE) ? new Failure(data.getIntExtra(ERROR_CODE, 0)) : null);
    }

    public static final class Failure {
        public final int errorCode;

        Failure(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
