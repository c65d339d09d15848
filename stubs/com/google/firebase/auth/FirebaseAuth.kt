// Stand-in for Firebase Auth (a sign-in service, not rebuilt): the signed-in email and its token
// are kept in the app's own preferences, so a sign-in lasts until sign-out.
package com.google.firebase.auth

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAuth private constructor(private val app: FirebaseApp) {
    private val prefs = app.applicationContext.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = prefs.getString("email", null)?.let { FirebaseUser(app, it) }

    /** The user's token task, completed at once; a forced refresh makes a new token. */
    fun getIdToken(user: FirebaseUser, forceRefresh: Boolean): Task {
        val task = Task()
        if (user.email != currentUser?.email) {
            task.setException(IllegalStateException("${user.email} is not signed in"))
        } else {
            if (forceRefresh) newToken()
            task.setResult(prefs.getString("token", null))
        }
        return task
    }

    fun signIn(email: String) {
        prefs.edit().putString("email", email).apply()
        newToken()
    }

    fun signOut() {
        prefs.edit().clear().apply()
    }

    private fun newToken() = prefs.edit().putString("token", UUID.randomUUID().toString()).apply()

    companion object {
        // Each call builds a new object, unlike Firebase, which keeps one FirebaseAuth per app.
        @JvmStatic
        fun getInstance() = FirebaseAuth(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp) = FirebaseAuth(app)
    }
}
