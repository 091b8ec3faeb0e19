// Stand-in for androidx's saved-state-handles initializer (named androidx.lifecycle.o0_2 by its callers): c
// builds the model that keeps the saved-state handles.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import app.viewmodel.MutableCreationExtras;
import kotlin.jvm.functions.Function1;

public final class o0_2 implements Function1<MutableCreationExtras, Object> {
	public static final o0_2 c = new o0_2();

	@Override
	public Object invoke(MutableCreationExtras extras) {
		return new HandlesModel();
	}

	public static final class HandlesModel extends ViewModel {
		public final Map<String, n0_2> handles = new LinkedHashMap<>();
	}
}
