package net.lantavio.app;

import listeners.ControlListener;

/**
 * Only keeps the control reference. It adds no ControlListener behavior of its own.
 */
public final class FirebaseControlHolder implements ControlListener {
    public final FirebaseControl control;

    public FirebaseControlHolder(FirebaseControl firebaseControl) {
        this.control = firebaseControl;
    }
}
