// Stand-in for kotlin Continuation (named sa.c_2 by its callers): only its type is used.
package sa;

public interface c_2 {
}
