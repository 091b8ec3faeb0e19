// Stand-in for a scheduling library's callback: told of a failure.
package scheduling;

public interface ScheduleCallback {
	void onError(Exception error);
}
