// Stand-in for a library builder: collects the source context and builds a checks.ContextChecker.
package builders;

import android.content.Context;

import checks.ContextChecker;

public class ContextCheckerBuilder {
	private Context source;

	public ContextCheckerBuilder setSource(Context source) {
		this.source = source;
		return this;
	}

	public ContextChecker build() {
		return new ContextChecker(source);
	}
}
