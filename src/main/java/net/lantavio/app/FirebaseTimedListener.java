package net.lantavio.app;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Kind 0 forwards an update result, kind 1 a send result, and any other kind a push result. time
 * and databaseType are passed through unchanged.
 */
public final class FirebaseTimedListener implements DatabaseReference.CompletionListener {
    public final int kind;
    public final long time;
    public final FirebaseControl.FirebaseDatabaseType databaseType;

    public FirebaseTimedListener(long time, FirebaseControl.FirebaseDatabaseType databaseType, int kind) {
        this.kind = kind;
        this.time = time;
        this.databaseType = databaseType;
    }

    @Override
    public final void onComplete(DatabaseError databaseError, DatabaseReference ref) {
        switch (kind) {
            case 0:
                FirebaseControl.onUpdateDataComplete(this.time, this.databaseType, databaseError, ref);
                break;
            case 1:
                FirebaseControl.onSendDataComplete(this.time, this.databaseType, databaseError, ref);
                break;
            default:
                FirebaseControl.onPushDataComplete(this.time, this.databaseType, databaseError, ref);
                break;
        }
    }
}
