package androidx.lifecycle;

/**
 * Implemented by owners that supply default creation extras for view models.
 */
public interface h_2 {
    g1.c_2 getDefaultViewModelCreationExtras();
}
