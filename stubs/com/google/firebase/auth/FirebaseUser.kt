// Stand-in for Firebase Auth's FirebaseUser (a sign-in service, not rebuilt).
package com.google.firebase.auth

import com.google.firebase.FirebaseApp

/**
 * A plain class holding only the app and an email, unlike Firebase's abstract FirebaseUser.
 */
class FirebaseUser(val app: FirebaseApp, val email: String?)
