// Stand-in for javax.inject's Provider (provider.Provider): get supplies an instance.
package provider;

public interface Provider {
	Object get();
}
