// Stand-in for FirebaseUI's AuthUI (a sign-in service, not rebuilt): signOut(context) signs out and
// returns the task.
package com.firebase.ui.auth;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthUI {
    public final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance());
    }

    /**
     * Signs out of FirebaseAuth only and returns an already-completed task. FirebaseUI's signOut
     * also signs out of the identity providers, and its task completes later.
     */
    public Task signOut(Context context) {
        FirebaseAuth.getInstance(app).signOut();
        Task task = new Task();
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
        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        /** The email provider's builder. */
        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }
    }
}
