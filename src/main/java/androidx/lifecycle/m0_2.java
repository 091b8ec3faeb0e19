package androidx.lifecycle;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public final class m0_2 implements t1.d_2 {
    public final int a;
    public final Object b;

    public m0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Bundle a() {
        // Kinds 0 and 1 both expect an n0_2 target; any other kind expects a ComponentActivity, or
        // the cast throws.
        switch (this.a) {
            case 0:
            case 1:
                return n0_2.a((n0_2) this.b);
            default:
                return ComponentActivity.b((ComponentActivity) this.b);
        }
    }
}
