// Stand-in for kotlin Continuation as a completion (app.completion.Completion): only its type is used.
package app.completion;

public interface Completion {
}
