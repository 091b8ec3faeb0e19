// Stand-in for the Facebook SDK's GameRequestDialog. show() starts the dialog activity for result with
// the dialog's request code; the intent carries EXTRA_MESSAGE, EXTRA_TITLE and EXTRA_FILTERS. The result
// decides the outcome: an EXTRA_ERROR message is an error, RESULT_OK with EXTRA_REQUEST_IDS a success,
// anything else a cancel. Result holds the ids of the sent requests.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.GameRequestContent;

import java.util.Collections;
import java.util.List;

public final class GameRequestDialog {
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_FILTERS = "filters";
	public static final String EXTRA_REQUEST_IDS = "request_ids";
	public static final String EXTRA_ERROR = "error";

	public static final int DEFAULT_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.GameRequest.toRequestCode();

	private final Activity activity;
	private final int requestCode;
	private CallbackManager callbackManager;

	public GameRequestDialog(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	public CallbackManager getCallbackManager() {
		return callbackManager;
	}

	public void setCallbackManager(CallbackManager callbackManager) {
		this.callbackManager = callbackManager;
	}

	/** Registers the callback for this dialog's request code. */
	public void registerCallbackImpl(CallbackManagerImpl manager, FacebookCallback<Result> callback) {
		manager.callbacks.put(requestCode, (resultCode, data) -> {
			String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
			List<String> ids = data != null ? data.getStringArrayListExtra(EXTRA_REQUEST_IDS) : null;
			if (error != null) {
				callback.onError(new FacebookException(error));
			} else if (resultCode == Activity.RESULT_OK && ids != null) {
				callback.onSuccess(new Result(ids));
			} else {
				callback.onCancel();
			}
			return true;
		});
	}

	public void show(GameRequestContent content) {
		Intent intent = new Intent().setClassName(activity, "com.facebook.FacebookActivity")
				.putExtra(EXTRA_MESSAGE, content.message)
				.putExtra(EXTRA_TITLE, content.title)
				.putExtra(EXTRA_FILTERS, content.filters != null ? content.filters.name() : null);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The ids of the sent requests. */
	public static final class Result {
		private final List<String> requestIds;

		Result(List<String> requestIds) {
			this.requestIds = Collections.unmodifiableList(requestIds);
		}

		public List<String> getRequestIds() {
			return requestIds;
		}
	}
}
