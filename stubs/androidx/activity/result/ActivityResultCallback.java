// Stand-in for androidx.activity's ActivityResultCallback: handed a result.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
	void onActivityResult(O result);
}
