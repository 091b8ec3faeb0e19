// Stand-in for a library builder: collects the source context and builds a ContextConfig.
package config;

import android.content.Context;

public class ContextConfigBuilder {
	private Context source;

	public ContextConfigBuilder setSource(Context source) {
		this.source = source;
		return this;
	}

	public ContextConfig build() {
		return new ContextConfig(source);
	}
}
