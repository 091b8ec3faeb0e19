// Stand-in for Firebase Auth (obfuscated UserInfo): a user's profile at one provider.
package j5;

public interface o_2 {
	/** The user id at the provider. */
	String f();

	/** The provider id, e.g. "facebook.com". */
	String g();
}
