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

/**
 * Increments NumMembers, then writes the member and its lookup entry. The final reply and
 * disconnect come from the write listener.
 */
class FirebaseControl$9$1 implements Transaction.Handler {
    final FirebaseControl$9 this$0;
    final String val$leagueUUID;
    final Object val$timeRange;

    public FirebaseControl$9$1(FirebaseControl$9 outer, String leagueUUID, Object timeRange) {
        this$0 = outer;
        val$leagueUUID = leagueUUID;
        val$timeRange = timeRange;
    }

    public static void onMemberDataWriteComplete(long commId, String leagueUUID,
            FirebaseControl.FirebaseDatabaseType type, DatabaseError databaseError, DatabaseReference ref) {
        handleMemberDataWriteResult(commId, leagueUUID, type, databaseError, ref);
    }

    private static void handleMemberDataWriteResult(long commId, String leagueUUID,
            FirebaseControl.FirebaseDatabaseType type, DatabaseError databaseError, DatabaseReference ref) {
        // Success replies with the joined league's UUID. Every branch releases the connection.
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
        Node node = (Node) mutableData.holder.rootNode;
        Path path = mutableData.prefixPath;
        Integer count = (Integer) CustomClassMapper.convertToCustomClass(node.getChild(path).getValue(), Integer.class);
        SnapshotHolder dataHolder = mutableData.holder;
        // A missing count returns the node unchanged with no increment.
        if (count == null) {
            return new Transaction.Result(true, ((Node) dataHolder.rootNode).getChild(path));
        }
        // For example, a count of 3 is stored back as 4.
        Integer newCount = count.intValue() + 1;
        ValidationPath.validateWithObject(path, newCount);
        Object convertedValue = CustomClassMapper.convertToPlainJavaTypes(newCount);
        Validation.validateWritableObject(convertedValue);
        Node newNode = NodeUtilities.NodeFromJSON(convertedValue, EmptyNode.Empty());
        dataHolder.rootNode = ((Node) dataHolder.rootNode).updateChild(path, newNode);
        return new Transaction.Result(true, ((Node) dataHolder.rootNode).getChild(path));
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot currentData) {
        // A failed transaction is reported as ERROR, like the other failure paths.
        if (databaseError != null) {
            FirebaseLog.error("Firebase DoAddLeagueMemberData: Could not increase NumMembers " + databaseError.toString());
            FirebaseControl.ReplyCommStatus(this$0.val$commId,
                    FirebaseControl.FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
            FirebaseControl.sFirebaseControl.DisconnectFromDatabase(this$0.val$type);
        } else {
            // committed is not checked, so the member is written even when no count was stored. A
            // member map without "UUID" puts "null" into both paths.
            String memberUuid = (String) this$0.val$newLeagueMemberData.get("UUID");
            HashMap update = new HashMap<>();
            update.put("/leagues/active/" + val$leagueUUID + "/Members/" + memberUuid,
                    this$0.val$newLeagueMemberData);
            // Both writes are relative to leaguePath, mirroring the layout DoCreateLeagueData
            // uses.
            update.put("/lookup/active/" + memberUuid + "/" + val$leagueUUID, val$timeRange);
            DatabaseReference leaguesPathRef = this$0.val$databaseRef.getReference(this$0.val$path);
            long commId = this$0.val$commId;
            String leagueUUID = val$leagueUUID;
            FirebaseControl.FirebaseDatabaseType type = this$0.val$type;
            leaguesPathRef.updateChildren(update, new FirebaseDatabaseListener(commId, leagueUUID, type, 1));
        }
    }
}
