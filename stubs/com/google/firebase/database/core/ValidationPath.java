// Stand-in for the Firebase Realtime Database (its ValidationPath): a write may not target .info and
// must hold database values.
package com.google.firebase.database.core;

import com.google.firebase.database.core.utilities.Validation;

public final class ValidationPath {
	private ValidationPath() {
	}

	public static void validateWithObject(Path path, Object value) {
		Validation.validateWritablePath(path);
		Validation.validateWritableObject(value);
	}
}
