// Stand-in for androidx SavedStateRegistry's marker interface (named t1.c_2 by its callers): no members.
package t1;

public interface c_2 {
}
