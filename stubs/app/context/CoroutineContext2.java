// Stand-in for kotlin CoroutineContext (app.context.CoroutineContext2): only its type is used.
package app.context;

public class CoroutineContext2 {
}
