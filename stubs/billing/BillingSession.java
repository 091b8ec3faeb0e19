// Stand-in for an app-store billing session: the manager the purchases updates go to.
package billing;

public class BillingSession {
	public final BillingManager manager;

	public BillingSession(BillingManager manager) {
		this.manager = manager;
	}
}
