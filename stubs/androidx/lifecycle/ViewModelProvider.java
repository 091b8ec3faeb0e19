// Stand-in for androidx ViewModelProvider: its Factory is the interface y0_2.
package androidx.lifecycle;

public final class ViewModelProvider {
	private ViewModelProvider() {
	}

	public interface Factory extends y0_2 {
	}
}
