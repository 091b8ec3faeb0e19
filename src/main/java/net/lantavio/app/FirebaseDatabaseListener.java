package net.lantavio.app;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Kind 0 forwards a create-league result. Any other kind forwards a league write result. time,
 * path and databaseType are passed through unchanged.
 */
public final class FirebaseDatabaseListener implements DatabaseReference.CompletionListener {
    public final int kind;
    public final long time;
    public final String path;
    public final FirebaseControl.FirebaseDatabaseType databaseType;

    public FirebaseDatabaseListener(long time, String path, FirebaseControl.FirebaseDatabaseType databaseType, int kind) {
        this.kind = kind;
        this.time = time;
        this.path = path;
        this.databaseType = databaseType;
    }

    @Override
    public final void onComplete(DatabaseError databaseError, DatabaseReference ref) {
        switch (kind) {
            case 0:
                FirebaseControl.onCreateLeagueDataComplete(this.time, this.path, this.databaseType, databaseError, ref);
                break;
            default:
                MemberCountTransactionHandler.onMemberDataWriteComplete(this.time, this.path, this.databaseType, databaseError, ref);
                break;
        }
    }
}
