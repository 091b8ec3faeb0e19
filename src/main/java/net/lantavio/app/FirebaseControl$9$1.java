package net.lantavio.app;

import androidx.annotation.NonNull;

import b6.f_2;
import b6.p_2;

import java.util.HashMap;

import o6.s_2;

/**
 * Increments NumMembers, then writes the member and its lookup entry. The final reply and
 * disconnect come from the write listener.
 */
class FirebaseControl$9$1 implements b6.o_2 {
    final FirebaseControl$9 this$0;
    final String val$leagueUUID;
    final Object val$timeRange;

    public FirebaseControl$9$1(FirebaseControl$9 outer, String leagueUUID, Object timeRange) {
        this$0 = outer;
        val$leagueUUID = leagueUUID;
        val$timeRange = timeRange;
    }

    public static void onMemberDataWriteComplete(long commId, String leagueUUID,
            FirebaseControl.FirebaseDatabaseType type, b6.c_2 databaseError, f_2 ref) {
        handleMemberDataWriteResult(commId, leagueUUID, type, databaseError, ref);
    }

    private static void handleMemberDataWriteResult(long commId, String leagueUUID,
            FirebaseControl.FirebaseDatabaseType type, b6.c_2 databaseError, f_2 ref) {
        // Success replies with the joined league's UUID. Every branch releases the connection.
        if (databaseError != null) {
            a3.f_2.z("Firebase DoAddLeagueMemberData: Failed writing leagueMemberData " + databaseError.toString());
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
    public p_2 doTransaction(@NonNull b6.k_2 mutableData) {
        s_2 node = (s_2) mutableData.a.d;
        g6.f_2 path = mutableData.b;
        Integer count = (Integer) k6.b_2.b(node.L(path).getValue(), Integer.class);
        m2.f_2 dataHolder = mutableData.a;
        // A missing count returns the node unchanged with no increment.
        if (count == null) {
            return new p_2(true, ((s_2) dataHolder.d).L(path));
        }
        // For example, a count of 3 is stored back as 4.
        Integer newCount = count.intValue() + 1;
        s5.o_2.j(path, newCount);
        Object convertedValue = k6.b_2.f(newCount);
        j6.m_2.c(convertedValue);
        s_2 newNode = y4.b_2.a(convertedValue, o6.k_2.g);
        dataHolder.d = ((s_2) dataHolder.d).M(path, newNode);
        return new p_2(true, ((s_2) dataHolder.d).L(path));
    }

    @Override
    public void onComplete(b6.c_2 databaseError, boolean committed, b6.b_2 currentData) {
        // A failed transaction is reported as ERROR, like the other failure paths.
        if (databaseError != null) {
            a3.f_2.z("Firebase DoAddLeagueMemberData: Could not increase NumMembers " + databaseError.toString());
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
            f_2 leaguesPathRef = this$0.val$databaseRef.c(this$0.val$path);
            long commId = this$0.val$commId;
            String leagueUUID = val$leagueUUID;
            FirebaseControl.FirebaseDatabaseType type = this$0.val$type;
            leaguesPathRef.p(update, new FirebaseDatabaseListener(commId, leagueUUID, type, 1));
        }
    }
}
