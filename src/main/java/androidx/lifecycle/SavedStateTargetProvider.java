package androidx.lifecycle;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateTargetProvider implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object target;

    public SavedStateTargetProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        // Kinds 0 and 1 both expect a SavedStateHandle target; any other kind expects a
        // ComponentActivity, or the cast throws.
        switch (this.kind) {
            case 0:
            case 1:
                return SavedStateHandle.saveState((SavedStateHandle) this.target);
            default:
                return ComponentActivity.saveResultKeys((ComponentActivity) this.target);
        }
    }
}
