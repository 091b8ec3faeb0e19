// Stand-in for kotlinx.coroutines Job.Key (named kb.n1_2 by its callers): c is the key of a context's job.
package kb;

public final class n1_2 {
	public static final n1_2 c = new n1_2();

	private n1_2() {
	}
}
