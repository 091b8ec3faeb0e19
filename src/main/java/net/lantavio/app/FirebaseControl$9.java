package net.lantavio.app;

import a3.f_2;

import androidx.annotation.NonNull;
import androidx.lifecycle.u0_2;

import b6.a_2;
import b6.q_2;

import com.facebook.internal.t0_2;

import app.mediation.p_2;

import java.util.Iterator;
import java.util.Map;

/**
 * Handles the one-shot league query from DoAddLeagueMemberData. Every end path either replies and
 * disconnects or hands the connection on to the NumMembers transaction.
 */
class FirebaseControl$9 implements q_2 {
    final b6.h_2 val$databaseRef;
    final String val$leaguesPath;
    final long val$commId;
    final FirebaseControl.FirebaseDatabaseType val$type;
    final Map val$newLeagueMemberData;
    final String val$path;

    public FirebaseControl$9(b6.h_2 databaseRef, String leaguesPath, long commId,
            FirebaseControl.FirebaseDatabaseType type, Map newLeagueMemberData, String path) {
        val$databaseRef = databaseRef;
        val$leaguesPath = leaguesPath;
        val$commId = commId;
        val$type = type;
        val$newLeagueMemberData = newLeagueMemberData;
        val$path = path;
    }

    @Override
    public void onCancelled(@NonNull b6.c_2 databaseError) {
        f_2.z("Firebase DoAddLeagueMemberData " + databaseError.toString());
        FirebaseControl.ReplyCommStatus(val$commId, FirebaseControl.FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
        FirebaseControl.sFirebaseControl.DisconnectFromDatabase(val$type);
    }

    @Override
    public void onDataChange(@NonNull b6.b_2 dataSnapshot) {
        if (dataSnapshot.a.c.getValue() instanceof Map) {
            o6.m_2 node = dataSnapshot.a;
            // Only the first child of the matched leagues is used.
            if (node.c.H() > 0) {
                Iterator iterator = node.iterator();
                b6.b_2 childSnapshot = (b6.b_2) new a_2(dataSnapshot, iterator).iterator().next();
                String leagueUUID = childSnapshot.b.m();
                Map value = (Map) childSnapshot.a.c.getValue();
                // A league without TimeRange is reported as an error, because the lookup entry
                // needs it.
                if (value != null && value.containsKey("TimeRange")) {
                    Object timeRange = value.get("TimeRange");
                    // The path is <leaguePath>/leagues/active/<uuid>/NumMembers.
                    t0_2 numMembersRef = val$databaseRef.c(val$leaguesPath + "/" + leagueUUID + "/NumMembers");
                    FirebaseControl$9$1 transactionHandler = new FirebaseControl$9$1(this, leagueUUID, timeRange);
                    j6.m_2.d((g6.f_2) numMembersRef.e);
                    ((p_2) numMembersRef.d).o(new u0_2(numMembersRef, transactionHandler, true, 1));
                    return;
                }
                f_2.z("Firebase DoAddLeagueMemberData received invalid league data from database");
                FirebaseControl.ReplyCommStatus(val$commId, FirebaseControl.FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
                FirebaseControl.sFirebaseControl.DisconnectFromDatabase(val$type);
                return;
            }
        }
        // League not found
        FirebaseControl.ReplyCommStatus(val$commId,
                FirebaseControl.FirebaseCommStatus.STATUS_COMM_SUCCESS_NO_DATA.mValue);
        // A null or non-map result, or an empty map, means no league is in range.
        FirebaseControl.sFirebaseControl.DisconnectFromDatabase(val$type);
    }
}
