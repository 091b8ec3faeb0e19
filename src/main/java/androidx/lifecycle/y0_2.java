package androidx.lifecycle;

public interface y0_2 {
    ViewModel create(Class modelClass);

    /**
     * Variant that takes creation extras along with the model class.
     */
    ViewModel e(Class modelClass, app.viewmodel.MutableCreationExtras extras);
}
