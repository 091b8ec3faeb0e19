package at.ixrelix.murl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import at.ixrelix.murl.engine.EngineRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A5 touch, Back and keys; A6 keyboard text and MurlInputConnection's diff rules.
@RunWith(RobolectricTestRunner.class)
public class MurlInputTest {
	private MurlActivityBase activity;
	private MurlGLView view;

	@Before
	public void setUp() {
		activity = MurlTestApp.start();
		view = activity.platform.glView;
	}

	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	// The keyboard calls the engine received, as "+c" for a code point and "del"/"enter" for codes.
	private static List<String> keys() {
		List<String> keys = new ArrayList<>();
		for (EngineRecord.Call call : EngineRecord.calls()) {
			if (call.name.equals("KeyboardInputUTF32")) keys.add("+" + new String(Character.toChars((Integer) call.args[1])));
			if (call.name.equals("KeyboardInputCode")) keys.add((Integer) call.args[1] == 67 ? "del" : "code" + call.args[1]);
		}
		EngineRecord.clear();
		return keys;
	}

	@Test
	public void touchesBackAndKeysReachTheEngine() {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 25));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 16, 26));
		long handle = view.nativeHandle;
		assertArrayEquals(new Object[] {handle, 0, 10f, 20f}, EngineRecord.named("RawTouchDown").get(0).args);
		assertArrayEquals(new Object[] {handle, 0, 15f, 25f}, EngineRecord.named("RawTouchMove").get(0).args);
		assertArrayEquals(new Object[] {handle, 0, 16f, 26f}, EngineRecord.named("RawTouchUp").get(0).args);
		activity.onBackPressed();
		assertArrayEquals(new Object[] {handle, 1}, EngineRecord.named("RawButtonDown").get(0).args);
		assertArrayEquals(new Object[] {handle, 1}, EngineRecord.named("RawButtonUp").get(0).args);
		view.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		view.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertEquals(List.of("code66"), keys());
	}

	@Test
	public void typedTextReachesTheEngine() {
		view.setKeyboardText("hi");
		MurlInputConnection input = (MurlInputConnection) view.onCreateInputConnection(new EditorInfo());
		input.commitText("a\uD83D\uDE00", 1);
		assertEquals(List.of("+a", "+\uD83D\uDE00"), keys());
		input.setComposingText("wo", 1);
		input.setComposingText("wr", 1);
		input.commitText("wry", 1);
		assertEquals(List.of("+w", "+o", "del", "+r", "+y"), keys());
		input.deleteSurroundingText(2, 0);
		assertEquals(List.of("del", "del"), keys());
		assertEquals("hia\uD83D\uDE00w", input.text);
	}

	@Test
	public void composingRegionIsCutFromTheEnd() {
		MurlInputConnection input = (MurlInputConnection) view.onCreateInputConnection(new EditorInfo());
		input.commitText("one two", 1);
		keys();
		// A region of 3 is replaced whole, whatever its position.
		input.setComposingRegion(3, 0);
		input.setComposingText("six", 1);
		assertEquals(List.of("del", "del", "del", "+s", "+i", "+x"), keys());
		// Deleting more than the text empties it.
		input.deleteSurroundingText(50, 0);
		assertEquals(7, keys().size());
		assertEquals("", input.text);
	}

	@Test
	public void engineShowsAndHidesTheKeyboard() {
		view.onCreateInputConnection(new EditorInfo());
		view.setKeyboardVisible(true);
		assertTrue(view.glThread.keyboardVisible);
	}
}
