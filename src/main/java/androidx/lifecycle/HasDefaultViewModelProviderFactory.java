package androidx.lifecycle;

/**
 * Implemented by owners that supply default creation extras for view models.
 */
public interface HasDefaultViewModelProviderFactory {
    app.viewmodel.ContextChecker getDefaultViewModelCreationExtras();
}
