/*
 * Starts an activity through MurlTestApp and checks what the GL view sends to the engine log:
 * touches, the Back button, key-up events, and edits through MurlInputConnection turned into code
 * points and deletes. The tests rely on each log read dropping the entries it returns, so a bare
 * read clears earlier entries before an action is checked.
 */
package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Touch, Back and keys; keyboard text and MurlInputConnection's diff rules.
@RunWith(RobolectricTestRunner.class)
public class MurlInputTest {
	private MurlActivityBase activity;
	private MurlGLView view;
	private MurlInputConnection input;

	@Before
	public void setUp() throws Exception {
		activity = MurlTestApp.start();
		view = activity.platform.glView;
	}

	private String keys() {
		// Shortens the keyboard entries: "KeyboardInputUTF32 97" becomes "+97", and key code 67
		// becomes "del".
		return MurlTestApp.log(view.nativeHandle, "Keyboard").replace("KeyboardInputUTF32 ", "+").replace("KeyboardInputCode 67", "del");
	}

	@Test
	public void touchesBackAndKeysReachTheEngine() {
		// Clears the startup entries so the check below sees only this test's input.
		MurlTestApp.log(view.nativeHandle);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 15, 25, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 16, 26, 0));
		activity.onBackPressed();
		view.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// Enter's key-up is logged as code 66; the A key-up adds nothing to the log.
		view.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertEquals("RawTouchDown 0 10.0 20.0; RawTouchMove 0 15.0 25.0; RawTouchUp 0 16.0 26.0; RawButtonDown 1; "
				+ "RawButtonUp 1; KeyboardInputCode 66", MurlTestApp.log(view.nativeHandle, "Raw", "Keyboard"));
	}

	@Test
	public void typedTextReachesTheEngine() {
		// Set before the connection exists, so its text starts as "hi".
		view.setKeyboardText("hi");
		input = (MurlInputConnection) view.onCreateInputConnection(new EditorInfo());
		keys();
		input.commitText("a\uD83D\uDE00", 1);
		// The surrogate pair goes out as one code point, 128512, not as two UTF-16 units.
		assertEquals("+97; +128512", keys());
		input.setComposingText("wo", 1);
		assertTrue(input.isComposing());
		// Replacing "wo" with "wr" keeps the shared "w", deletes "o" and types "r"; committing
		// "wry" then adds only "y".
		input.setComposingText("wr", 1);
		input.commitText("wry", 1);
		assertEquals("+119; +111; del; +114; +121", keys());
		// Deletion counts UTF-16 units from the end.
		input.deleteSurroundingText(2, 0);
		assertEquals("del; del", keys());
		// Two units removed from "hia" + emoji + "wry" take off "ry".
		assertEquals("hia\uD83D\uDE00w", input.text);
	}

	@Test
	public void composingRegionIsCutFromTheEnd() {
		input = (MurlInputConnection) view.onCreateInputConnection(new EditorInfo());
		input.commitText("one two", 1);
		keys();
		// Three units before the end, "two", become the composing region, so "six" costs three
		// deletes and three letters.
		input.setComposingRegion(3, 0);
		input.setComposingText("six", 1);
		assertEquals("del; del; del; +115; +105; +120", keys());
		// Only the seven units of "one six" exist, so 50 gives seven deletes.
		input.deleteSurroundingText(50, 0);
		assertEquals("del; del; del; del; del; del; del", keys());
	}

	@Test
	public void engineShowsTheKeyboard() {
		InputMethodManager manager = view.getContext().getSystemService(InputMethodManager.class);
		// Visible first: the GL thread may take the connection's change at once.
		view.setKeyboardVisible(true);
		view.onCreateInputConnection(new EditorInfo());
		MurlTestApp.until(() -> shadowOf(manager).isSoftInputVisible());
		assertTrue(shadowOf(manager).isSoftInputVisible());
	}
}
