package androidx.lifecycle;

public interface y0_2 {
    v0_2 a(Class modelClass);

    /**
     * Variant that takes creation extras along with the model class.
     */
    v0_2 e(Class modelClass, g1.f_2 extras);
}
