// Stand-in for a result callback (callbacks.ResultCallback): a value on success, a code on failure.
package callbacks;

public interface ResultCallback {
	void onResult(Object value);

	void onFailure(int code);
}
