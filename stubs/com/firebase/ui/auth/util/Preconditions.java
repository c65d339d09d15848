// Stand-in for FirebaseUI's Preconditions (a sign-in service, not rebuilt): checkNotNull throws when
// value is null.
package com.firebase.ui.auth.util;

public final class Preconditions {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
