/*
 * Forwards every FirebaseAuth state change to the static FirebaseControl.onAuthStateChanged, along
 * with the control passed at construction.
 */
package net.lantavio.app;

import com.google.firebase.auth.FirebaseAuth;

/**
 * The auth-state listener: hands each change to the control.
 */
public final class FirebaseAuthStateListener implements FirebaseAuth.AuthStateListener {
    public final FirebaseControl control;

    public FirebaseAuthStateListener(FirebaseControl firebaseControl) {
        this.control = firebaseControl;
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth auth) {
        FirebaseControl.onAuthStateChanged(control, auth);
    }
}
