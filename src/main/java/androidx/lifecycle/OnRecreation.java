package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Declares no members, so it only adds the SavedStateRegistry.AutoRecreated type.
 */
public final class OnRecreation implements SavedStateRegistry.AutoRecreated {
}
