// Stand-in for the Facebook SDK's result callback (com.facebook.r_2): success, cancel or error.
package com.facebook;

public interface r_2<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(t_2 error);
}
