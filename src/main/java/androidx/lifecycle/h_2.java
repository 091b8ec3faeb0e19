package androidx.lifecycle;

/**
 * Implemented by owners that supply default creation extras for view models.
 */
public interface h_2 {
    app.viewmodel.ContextChecker getDefaultViewModelCreationExtras();
}
