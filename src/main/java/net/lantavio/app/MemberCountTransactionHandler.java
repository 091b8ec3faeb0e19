/*
 * Adds a member to a league found by DoAddLeagueMemberData. A transaction raises the league's
 * NumMembers, and after it ends one multi-path update stores the member record and its lookup
 * entry. The static write-complete method reports the final status and releases the database
 * connection.
 */
package net.lantavio.app;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.SnapshotHolder;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

import java.util.HashMap;

import logging.FirebaseLog;

class MemberCountTransactionHandler implements Transaction.Handler {
    /**
     * Supplies commId, database type, database, leaguePath and the member map.
     */
    final LeagueQueryListener leagueQuery;
    final String leagueUUID;
    /**
     * Written as the value of the member's lookup entry for this league.
     */
    final Object timeRange;

    public MemberCountTransactionHandler(LeagueQueryListener leagueQuery, String leagueUUID, Object timeRange) {
        this.leagueQuery = leagueQuery;
        this.leagueUUID = leagueUUID;
        this.timeRange = timeRange;
    }

    public static void onMemberDataWriteComplete(long commId, String leagueUUID,
            FirebaseControl.FirebaseDatabaseType type, DatabaseError databaseError, DatabaseReference ref) {
        handleMemberDataWriteResult(commId, leagueUUID, type, databaseError, ref);
    }

    /**
     * On success the league UUID is sent as the payload. Both branches release the connection
     * taken by DoAddLeagueMemberData.
     */
    private static void handleMemberDataWriteResult(long commId, String leagueUUID,
            FirebaseControl.FirebaseDatabaseType type, DatabaseError databaseError, DatabaseReference ref) {
        if (databaseError != null) {
            FirebaseLog.error("Firebase DoAddLeagueMemberData: Failed writing leagueMemberData " + databaseError.toString());
            FirebaseControl.ReplyCommStatus(commId, FirebaseControl.FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
        } else {
            FirebaseControl.ReplyReceivedData(commId, FirebaseControl.FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue,
                    leagueUUID);
        }
        FirebaseControl.sFirebaseControl.DisconnectFromDatabase(type);
    }

    // Increments the NumMembers counter of the league if it exists
    @Override
    @NonNull
    public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
        Node node = mutableData.holder.rootNode;
        Path path = mutableData.prefixPath;
        // Reads the value at the transaction path as an Integer. A missing value gives null.
        Integer count = CustomClassMapper.convertToCustomClass(node.getChild(path).getValue(), Integer.class);
        SnapshotHolder dataHolder = mutableData.holder;
        // With no count, it returns success with the data unchanged.
        if (count == null) {
            return new Transaction.Result(true, dataHolder.rootNode.getChild(path));
        }
        // For example, a count of 3 becomes 4.
        Integer newCount = count.intValue() + 1;
        // Validates the new value and the path before the node is replaced.
        ValidationPath.validateWithObject(path, newCount);
        Object convertedValue = CustomClassMapper.convertToPlainJavaTypes(newCount);
        Validation.validateWritableObject(convertedValue);
        Node newNode = NodeUtilities.NodeFromJSON(convertedValue, EmptyNode.Empty());
        dataHolder.rootNode = dataHolder.rootNode.updateChild(path, newNode);
        return new Transaction.Result(true, dataHolder.rootNode.getChild(path));
    }

    /**
     * Only databaseError picks the branch; committed is not read. The member write therefore
     * follows whenever there is no error, including when doTransaction left a null count
     * unchanged.
     */
    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot currentData) {
        // A failed transaction is reported as ERROR, like the other failure paths.
        if (databaseError != null) {
            FirebaseLog.error("Firebase DoAddLeagueMemberData: Could not increase NumMembers " + databaseError.toString());
            FirebaseControl.ReplyCommStatus(leagueQuery.commId,
                    FirebaseControl.FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
            FirebaseControl.sFirebaseControl.DisconnectFromDatabase(leagueQuery.type);
        } else {
            // For member "m1" in league "L1", the update writes leagues/active/L1/Members/m1 and
            // lookup/active/m1/L1 under leaguePath.
            String memberUuid = (String) leagueQuery.memberData.get("UUID");
            HashMap update = new HashMap<>();
            update.put("/leagues/active/" + leagueUUID + "/Members/" + memberUuid,
                    leagueQuery.memberData);
            update.put("/lookup/active/" + memberUuid + "/" + leagueUUID, timeRange);
            DatabaseReference leaguesPathRef = leagueQuery.database.getReference(leagueQuery.leaguePath);
            // This branch releases no connection itself. The write goes to LeagueWriteListener
            // with mode 1, while DoCreateLeagueData uses mode 0.
            leaguesPathRef.updateChildren(update,
                    new LeagueWriteListener(leagueQuery.commId, leagueUUID, leagueQuery.type, 1));
        }
    }
}
