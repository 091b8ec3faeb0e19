// Stand-in for androidx CreationExtras (named app.viewmodel.ContextChecker by its callers; also g1.c_2 and,
// as MutableCreationExtras, g1.f_2): the extras by key.
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ContextChecker {
	public final Map<ViewPoster, Object> map = new LinkedHashMap<>();
}
