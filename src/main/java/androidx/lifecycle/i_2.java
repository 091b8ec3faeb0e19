package androidx.lifecycle;

/**
 * Declares no members, so it only adds the t1.c_2 type.
 */
public final class i_2 implements t1.c_2 {
}
