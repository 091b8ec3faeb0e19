// Stand-in for the Firebase Realtime Database (obfuscated ValueEventListener).
package b6;

public interface q_2 {
	void onDataChange(b_2 snapshot);

	void onCancelled(c_2 error);
}
