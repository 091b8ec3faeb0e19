package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// CommandThread.queueCommand: which commands merge with or cancel the queued ones.
@RunWith(RobolectricTestRunner.class)
public class CommandThreadTest {
	private CommandThread thread;

	@Before
	public void queue() {
		thread = new CommandThread();
		thread.queue = new ArrayList<>();
	}

	private List<String> queued() {
		List<String> entries = new ArrayList<>();
		for (Object entry : thread.queue) {
			QueuedCommand command = (QueuedCommand) entry;
			entries.add(command.command + "/" + command.flag + "/" + command.argument);
		}
		return entries;
	}

	@Test
	public void counterpartAtTheEndCancelsBoth() {
		thread.sendCommand(4);
		thread.sendCommand(3);	// start cancels a queued stop
		thread.sendCommand(5);
		thread.sendCommand(6);	// resume cancels a queued pause
		assertEquals(List.of(), queued());

		thread.sendCommand(6);
		thread.sendCommand(10);
		thread.sendCommand(5);	// only the last entry counts
		thread.sendCommand(3);
		thread.sendCommand(4);	// stop cancels a queued start
		assertEquals(List.of("6/0/0", "10/0/0", "5/0/0"), queued());
	}

	@Test
	public void restartMarksTheNextStart() {
		thread.sendCommand(2);
		assertEquals(List.of(), queued());
		thread.sendCommand(3);
		thread.sendCommand(5);
		thread.sendCommand(3);
		assertEquals(List.of("3/1/0", "5/0/0", "3/0/0"), queued());
	}

	@Test
	public void surfaceDestroyedDropsChangesAndFocusGainsUpToACreate() {
		thread.queueCommand(10, 0, 0);
		thread.sendCommand(7);
		thread.queueCommand(9, 320, 480);
		thread.queueCommand(10, 1, 0);
		thread.sendCommand(8);	// drops the change, the focus gain and the create, and is itself not queued
		assertEquals(List.of("10/0/0"), queued());

		thread.queueCommand(9, 320, 480);
		thread.sendCommand(8);	// no create queued: the destroy is queued
		assertEquals(List.of("10/0/0", "8/0/0"), queued());
	}
}
