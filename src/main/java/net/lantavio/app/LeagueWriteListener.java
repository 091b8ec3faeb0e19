/*
 * Adapts a league write completion to one of two static handlers and keeps the request's commId,
 * league id and database type, so that handler can reply for that request.
 * MemberCountTransactionHandler creates it with kind 1 after the member and lookup update. That
 * routes to onMemberDataWriteComplete, which replies with the league UUID on success and
 * disconnects in every case.
 */
package net.lantavio.app;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Kind 0 forwards a create-league result. Any other kind forwards a league write result. commId,
 * leagueId and databaseType are passed through unchanged.
 */
public final class LeagueWriteListener implements DatabaseReference.CompletionListener {
    public final int kind;
    public final long commId;
    public final String leagueId;
    public final FirebaseControl.FirebaseDatabaseType databaseType;

    public LeagueWriteListener(long commId, String leagueId, FirebaseControl.FirebaseDatabaseType databaseType, int kind) {
        this.kind = kind;
        this.commId = commId;
        this.leagueId = leagueId;
        this.databaseType = databaseType;
    }

    @Override
    public final void onComplete(DatabaseError databaseError, DatabaseReference ref) {
        switch (kind) {
            case 0:
                // The error and ref are passed through as received; a null error marks a
                // successful write.
                FirebaseControl.onCreateLeagueDataComplete(this.commId, this.leagueId, this.databaseType, databaseError, ref);
                break;
            default:
                MemberCountTransactionHandler.onMemberDataWriteComplete(this.commId, this.leagueId, this.databaseType, databaseError, ref);
                break;
        }
    }
}
