// Stand-in for androidx ViewModel (also named androidx.lifecycle.v0_2 in the obfuscated files).
package androidx.lifecycle;

public abstract class ViewModel {
}
