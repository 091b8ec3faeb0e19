// Stand-in for androidx's saved-state-handles initializer: INSTANCE builds the model that keeps the
// saved-state handles.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.viewmodel.MutableCreationExtras;
import kotlin.jvm.functions.Function1;

public final class SavedStateHandlesVMInitializer implements Function1<MutableCreationExtras, Object> {
	public static final SavedStateHandlesVMInitializer INSTANCE = new SavedStateHandlesVMInitializer();

	@Override
	public Object invoke(MutableCreationExtras extras) {
		return new HandlesModel();
	}

	public static final class HandlesModel extends ViewModel {
		public final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();
	}
}
