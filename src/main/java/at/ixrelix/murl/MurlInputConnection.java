/*
 * Mirrors an IME's edits into a local copy of the input field and forwards each change to the
 * native side as key events. Commit, compose and delete callbacks save text in previousText,
 * rewrite text, then call sendDiff, which emits one delete per removed code point and one UTF-32
 * input per added one after the shared prefix. composingText and the composing region carry the
 * IME's pending word between calls, and edits are only mirrored while the view is running.
 */
package at.ixrelix.murl;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

/**
 * @brief A simple InputConnection that reports inputted characters through the keyboard forwarding interface.
 */
public final class MurlInputConnection extends BaseInputConnection {

	/**
	 * Supplies isRunning(), which gates every text update, and the native handle all key events go
	 * to.
	 */
	public MurlGLView view;

	// Current text shown in the IME composing area.
	public String composingText;
	// Current composing area.
	public int composingStart;
	public int composingEnd;

	// Current text shown in the input field.
	public String text;
	// Previous text shown in the input field.
	public String previousText;

	/**
	 * Written by setComposingText and finishComposingText under the object's lock, the same lock
	 * isComposing reads it with.
	 */
	public boolean composing;

	public final synchronized boolean isComposing() {
		return composing;
	}

	/**
	 * Maps null and empty input to "", so the diff code never gets null.
	 */
	public static String toText(CharSequence text) {
		if (text == null) {
			return "";
		}
		if (text.length() == 0) {
			return "";
		}
		return text.toString();
	}

	// Applies the difference between `from` and `to` to `text`.
	public final void applyDiff(String from, String to) {
		// Lengths are in code points, so a surrogate pair compares as one character, while fromI
		// and toI advance in UTF-16 units up to the first difference.
		final int fromLength = from.codePointCount(0, from.length());
		final int toLength = to.codePointCount(0, to.length());
		final int sameLength = Math.min(fromLength, toLength);

		final int fromStartIndex = 0;
		final int toStartIndex = 0;

		int i = 0, fromI = fromStartIndex, toI = toStartIndex;

		while (i < sameLength) {
			final int fromCodePoint = from.codePointAt(fromI);
			final int toCodePoint = to.codePointAt(toI);
			if (fromCodePoint != toCodePoint) {
				break;
			}
			fromI += Character.charCount(fromCodePoint);
			toI += Character.charCount(toCodePoint);
			i++;
		}

		// The part of `from` after the shared prefix is cut from the end of text, so `from` must
		// be text's tail; keep is clamped at 0. Example: text "ab he", from "he", to "hel" keeps
		// all 5 chars and appends "l", giving "ab hel".
		final int removed = from.length() - fromI;
		final int keep = Math.max(text.length() - removed, 0);
		text = text.substring(0, keep) + to.substring(toStartIndex + toI, toStartIndex + to.length());
	}

	// Sends the difference between `previousText` and `text`.
	public final void sendDiff() {
		final int fromLength = previousText.codePointCount(0, previousText.length());
		final int toLength = text.codePointCount(0, text.length());
		final int sameLength = Math.min(fromLength, toLength);

		int i = 0, fromI = 0, toI = 0;

		while (i < sameLength) {
			final int fromCodePoint = previousText.codePointAt(fromI);
			final int toCodePoint = text.codePointAt(toI);
			if (fromCodePoint != toCodePoint) {
				break;
			}
			fromI += Character.charCount(fromCodePoint);
			toI += Character.charCount(toCodePoint);
			i++;
		}

		// Example: previousText "ab he" and text "ab hl" share 4 code points, so one delete key
		// and then 'l' are sent.
		final int retain = i;
		final int delete = fromLength - retain;
		final int insert = toLength - retain;

		for (i = 0; i < delete; i++) {
			MurlJniBridge.KeyboardInputCode(view.nativeHandle, KeyEvent.KEYCODE_DEL);
		}
		for (i = 0; i < insert; i++) {
			final int toCodePoint = text.codePointAt(toI);
			MurlJniBridge.KeyboardInputUTF32(view.nativeHandle, toCodePoint);
			toI += Character.charCount(toCodePoint);
		}
	}

	@Override
	public boolean beginBatchEdit() {
		return super.beginBatchEdit();
	}

	@Override
	public boolean clearMetaKeyStates(int states) {
		return super.clearMetaKeyStates(states);
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		if (text != null) text.toString();
		return super.commitCompletion(text);
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		toText(text);

		// The committed text replaces the pending composing text at the end of text before the
		// change is sent.
		if (view.isRunning()) {
			previousText = this.text;
			applyDiff(composingText, toText(text));
			sendDiff();
		}

		// Reset even when the view is not running, so the next composition starts empty.
		composingText = "";
		composingStart = 0;
		composingEnd = 0;

		return super.commitText(text, newCursorPosition);
	}

	@Override
	public boolean deleteSurroundingText(int before, int after) {
		// Only `before` is applied, in UTF-16 units from the end of text; `after` is ignored.
		// Example: "hello" with before 2 becomes "hel" and two delete keys are sent.
		if (view.isRunning()) {
			previousText = text;
			final int previousTextLength = previousText.length();
			if (previousTextLength > 0) {
				if (before < previousTextLength) {
					text = text.substring(0, previousTextLength - before);
				} else {
					text = "";
				}
			}
			sendDiff();
		}

		return super.deleteSurroundingText(before, after);
	}

	@Override
	public boolean endBatchEdit() {
		return super.endBatchEdit();
	}

	@Override
	public boolean finishComposingText() {
		composingText = "";
		composingStart = 0;
		composingEnd = 0;

		synchronized(this) { composing = false; }

		return super.finishComposingText();
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		return super.getCursorCapsMode(reqModes);
	}

	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		if (request != null) request.toString();
		return super.getExtractedText(request, flags);
	}

	@Override
	public CharSequence getTextAfterCursor(int warnings, int flags) {
		return super.getTextAfterCursor(warnings, flags);
	}

	@Override
	public CharSequence getTextBeforeCursor(int length, int flags) {
		return super.getTextBeforeCursor(length, flags);
	}

	@Override
	public boolean performContextMenuAction(int id) {
		return super.performContextMenuAction(id);
	}

	@Override
	public boolean performEditorAction(int editorAction) {
		return super.performEditorAction(editorAction);
	}

	@Override
	public boolean performPrivateCommand(String action, Bundle data) {
		if (data != null) data.toString();
		return super.performPrivateCommand(action, data);
	}

	@Override
	public boolean reportFullscreenMode(boolean enabled) {
		return super.reportFullscreenMode(enabled);
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		if (event != null) event.toString();
		return super.sendKeyEvent(event);
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		// Stored with start <= end; composingText is cleared so the next setComposingText replaces
		// the region's length instead of a remembered word.
		if (view.isRunning()) {
			if (start < end) {
				composingStart = start;
				composingEnd = end;
			} else {
				composingStart = end;
				composingEnd = start;
			}
			composingText = "";
		}

		return super.setComposingRegion(start, end);
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		toText(text);

		if (view.isRunning()) {
			previousText = this.text;

			// A region set by setComposingRegion is cut from the end of text first. Example:
			// region 3..6 on "ab foo" leaves "ab ", so new text "fob" is appended whole and
			// sendDiff sends one delete and 'b'.
			final int composingLength = composingEnd - composingStart;
			if (composingLength > 0) {
				final int previousTextLength = previousText.length();
				if (previousTextLength > 0) {
					if (composingLength < previousTextLength) {
						this.text = this.text.substring(0, previousTextLength - composingLength);
					} else {
						this.text = "";
					}
				}
				composingText = "";
			}

			applyDiff(composingText, toText(text));
			sendDiff();
			composingStart = 0;
			composingEnd = 0;
		}

		// Stored even when the view is not running, so the next call diffs against what the IME
		// now shows.
		composingText = toText(text);

		synchronized(this) { composing = true; }

		return super.setComposingText(text, newCursorPosition);
	}

	@Override
	public boolean setSelection(int start, int end) {
		return super.setSelection(start, end);
	}

	/**
	 * view must be assigned before the first IME callback, and text and composingText before one
	 * arrives while the view is running.
	 */
	public MurlInputConnection(View targetView, boolean fullEditor) {
		super(targetView, fullEditor);
	}
}
