// Stand-in for the Firebase Realtime Database (obfuscated Transaction.Handler).
package b6;

public interface o_2 {
	p_2 doTransaction(k_2 data);

	void onComplete(c_2 error, boolean committed, b_2 currentData);
}
