/*
 * Checks how InitializerViewModelFactory picks an initializer by model class, and how
 * MutableCreationExtras copies and extends a CreationExtras map.
 */
package androidx.lifecycle.viewmodel;

import static org.junit.Assert.*;

import androidx.lifecycle.SavedStateHandlesVMInitializer;
import org.junit.Test;

public class ViewModelFactoryTest {
	@Test
	public void factoryBuildsFromMatchingInitializerOnly() {
		InitializerViewModelFactory factory = new InitializerViewModelFactory(new ViewModelInitializer(String.class),
				new ViewModelInitializer(Integer.class), new ViewModelInitializer(String.class));
		MutableCreationExtras extras = new MutableCreationExtras(new CreationExtras() { });
		// String has two initializers, and create still returns a HandlesModel for it.
		assertTrue(factory.create(String.class, extras) instanceof SavedStateHandlesVMInitializer.HandlesModel);
		// No initializer is given for Long, so create rejects it with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> factory.create(Long.class, extras));
		// The one-argument create, without extras, is unsupported.
		assertThrows(UnsupportedOperationException.class, () -> factory.create(String.class));
	}

	@Test
	public void extrasCopyInitialMapThenGetAndPut() {
		CreationExtras.Key key = new CreationExtras.Key() { };
		CreationExtras.Key other = new CreationExtras.Key() { };
		CreationExtras initial = new CreationExtras() { };
		initial.map.put(key, "v");
		MutableCreationExtras extras = new MutableCreationExtras(initial);
		// The extras copied the initial map when they were built, so this later change is not
		// seen.
		initial.map.put(key, "changed");
		assertEquals("v", extras.getValue(key));
		assertNull(extras.getValue(other));
		extras.putValue(other, 3);
		assertEquals(3, extras.getValue(other));
	}
}
