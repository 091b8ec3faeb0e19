// Stand-in for androidx.activity's result callback: handed a result.
package androidx.activity.result;

public interface a_2<O> {
	void e(O result);
}
