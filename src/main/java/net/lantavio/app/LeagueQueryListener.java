/*
 * Carries the state of one add-member request from the league query into the member-count
 * transaction. The query result either ends the request at once with a reply and a disconnect, or
 * starts a MemberCountTransactionHandler. That handler keeps a reference to this listener and
 * reads its commId, type, database, memberData and leaguePath only after the transaction
 * completes.
 */
package net.lantavio.app;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DataSnapshotChildren;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.RunTransactionTask;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.snapshot.IndexedNode;

import java.util.Iterator;
import java.util.Map;

import logging.FirebaseLog;

/**
 * Handles the one-shot league query from DoAddLeagueMemberData. Every end path either replies and
 * disconnects or hands the connection on to the NumMembers transaction.
 */
class LeagueQueryListener implements ValueEventListener {
    final FirebaseDatabase database;
    /**
     * activeLeaguesPath roots the NumMembers reference, and leaguePath roots the later member and
     * lookup writes; the two are passed in separately and not derived from each other here.
     */
    final String activeLeaguesPath;
    final long commId;
    final FirebaseControl.FirebaseDatabaseType type;
    /**
     * Read later by the transaction handler for its "UUID" key, then written whole as the member
     * entry.
     */
    final Map memberData;
    final String leaguePath;

    public LeagueQueryListener(FirebaseDatabase database, String activeLeaguesPath, long commId,
            FirebaseControl.FirebaseDatabaseType type, Map memberData, String leaguePath) {
        this.database = database;
        this.activeLeaguesPath = activeLeaguesPath;
        this.commId = commId;
        this.type = type;
        this.memberData = memberData;
        this.leaguePath = leaguePath;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        FirebaseLog.error("Firebase DoAddLeagueMemberData " + databaseError.toString());
        FirebaseControl.ReplyCommStatus(commId, FirebaseControl.FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
        // No transaction is started on this path, so the reply and disconnect here end the
        // request.
        FirebaseControl.sFirebaseControl.DisconnectFromDatabase(type);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // dataSnapshot.node is the indexed wrapper; node.node is the raw snapshot node beneath it.
        if (dataSnapshot.node.node.getValue() instanceof Map) {
            IndexedNode node = dataSnapshot.node;
            // Only the first child of the matched leagues is used.
            if (node.node.getChildCount() > 0) {
                Iterator iterator = node.iterator();
                // DataSnapshotChildren wraps the node iterator so that next yields a child
                // DataSnapshot; next runs only after the child count check, so it never meets an
                // empty iterator.
                DataSnapshot childSnapshot = new DataSnapshotChildren(dataSnapshot, iterator).iterator().next();
                // The child's key is the league UUID used in every later path and in the success
                // reply.
                String leagueUUID = childSnapshot.query.getKey();
                Map value = (Map) childSnapshot.node.node.getValue();
                // A league without TimeRange is reported as an error, because the lookup entry
                // needs it.
                if (value != null && value.containsKey("TimeRange")) {
                    // The TimeRange value is passed into the handler unchanged and later stored as
                    // the member's lookup entry.
                    Object timeRange = value.get("TimeRange");
                    // The path is <leaguePath>/leagues/active/<uuid>/NumMembers.
                    Query numMembersRef = database.getReference(activeLeaguesPath + "/" + leagueUUID + "/NumMembers");
                    // Keeping this listener in the handler lets commId, type, memberData and
                    // database stay reachable when the transaction completes.
                    MemberCountTransactionHandler transactionHandler = new MemberCountTransactionHandler(this, leagueUUID, timeRange);
                    // An invalid path throws here on the calling thread, before anything is
                    // scheduled.
                    Validation.validateWritablePath(numMembersRef.path);
                    // Queues the transaction on the reference's repo; the return right after means
                    // no reply is sent from here, since the handler sends it.
                    numMembersRef.repo.scheduleNow(new RunTransactionTask(numMembersRef, transactionHandler, true, 1));
                    return;
                }
                // Reached when the first league's value is null or has no TimeRange key.
                FirebaseLog.error("Firebase DoAddLeagueMemberData received invalid league data from database");
                FirebaseControl.ReplyCommStatus(commId, FirebaseControl.FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
                FirebaseControl.sFirebaseControl.DisconnectFromDatabase(type);
                return;
            }
        }
        // League not found
        FirebaseControl.ReplyCommStatus(commId,
                FirebaseControl.FirebaseCommStatus.STATUS_COMM_SUCCESS_NO_DATA.mValue);
        // A null or non-map result, or an empty map, means no league is in range.
        FirebaseControl.sFirebaseControl.DisconnectFromDatabase(type);
    }
}
