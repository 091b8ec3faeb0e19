/*
 * Adapts a database write completion to static FirebaseControl handlers, choosing the handler by
 * the kind fixed at construction. Each instance carries the commId and database type of one
 * request, so the handler can answer that request directly.
 */
package net.lantavio.app;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Kind 0 forwards an update result, kind 1 a send result, and any other kind a push result. commId
 * and databaseType are passed through unchanged.
 */
public final class DataWriteListener implements DatabaseReference.CompletionListener {
    public final int kind;
    public final long commId;
    public final FirebaseControl.FirebaseDatabaseType databaseType;

    public DataWriteListener(long commId, FirebaseControl.FirebaseDatabaseType databaseType, int kind) {
        this.kind = kind;
        this.commId = commId;
        this.databaseType = databaseType;
    }

    @Override
    public final void onComplete(DatabaseError databaseError, DatabaseReference ref) {
        // databaseError is null on success; it and ref are forwarded exactly as received.
        switch (kind) {
            case 0:
                FirebaseControl.onUpdateDataComplete(this.commId, this.databaseType, databaseError, ref);
                break;
            case 1:
                FirebaseControl.onSendDataComplete(this.commId, this.databaseType, databaseError, ref);
                break;
            // Kind 2, any larger kind and any negative kind all land here.
            default:
                FirebaseControl.onPushDataComplete(this.commId, this.databaseType, databaseError, ref);
                break;
        }
    }
}
