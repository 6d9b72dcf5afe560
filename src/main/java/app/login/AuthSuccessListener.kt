package app.login

import com.ixtevo.android.controlers.LoginManagerActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult

/**
 * listener for firebase success authentication on phone number.
 * will request the ID token
 */
class AuthSuccessListener(private val activity: LoginManagerActivity) : OnSuccessListener<AuthResult> {
    override fun onSuccess(authResult: AuthResult) {
        val firebaseUser = authResult.user!!
        // Passing true makes Firebase issue a fresh ID token instead of a cached one.
        val tokenTask = firebaseUser.getIdToken(true)
        tokenTask.addOnCompleteListener(TokenCompleteListener(activity))
    }
}
