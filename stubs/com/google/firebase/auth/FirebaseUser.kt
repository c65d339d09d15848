// Stand-in for Firebase Auth's FirebaseUser (a sign-in service, not rebuilt); B0() is its app.
package com.google.firebase.auth

import com.google.firebase.FirebaseApp

class FirebaseUser(private val app: FirebaseApp, val email: String?) {
    fun B0() = app
}
