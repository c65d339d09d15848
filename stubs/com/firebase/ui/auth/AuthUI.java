// Stand-in for FirebaseUI's AuthUI (a sign-in service, not rebuilt), under its shipped short
// names: c the provider ids, a the FirebaseApp, d(context) signs out and returns the task.
package com.firebase.ui.auth;

import android.content.Context;
import com.google.android.gms.tasks.j_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AuthUI {
    public static final Set<String> c = new HashSet<>(Arrays.asList("google.com", "password"));

    public final FirebaseApp a;

    private AuthUI(FirebaseApp app) {
        a = app;
    }

    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance());
    }

    public j_2 d(Context context) {
        FirebaseAuth.getInstance(a).signOut();
        j_2 task = new j_2();
        task.setResult(null);
        return task;
    }

    /** A sign-in provider, equal by its id. */
    public static final class IdpConfig {
        public final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdpConfig && providerId.equals(((IdpConfig) other).providerId);
        }

        @Override
        public int hashCode() {
            return providerId.hashCode();
        }

        /** The Google provider's builder. */
        public static final class d_2 {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        /** The email provider's builder. */
        public static final class c_3 {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }
    }
}
