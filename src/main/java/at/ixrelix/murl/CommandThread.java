/*
 * Runs queued lifecycle and surface commands one at a time on a worker thread. Callers on any
 * thread go through the synchronized queueCommand, which may drop the new command or cancel it
 * against queued entries before appending it and waking the worker. run takes commands in FIFO
 * order, maps each code's category to a platform or GL view call, and stops on category 10 or when
 * interrupted.
 */
package at.ixrelix.murl;

import logging.EventLogger;
import messages.MessageCodes;

import java.util.ArrayList;

public final class CommandThread extends Thread
{
	/**
	 * Target of every dispatched command; run reads it on each pass, so it must be set before the
	 * first command is taken.
	 */
	public MurlPlatform platform;
	/**
	 * FIFO of QueuedCommand guarded by this object's monitor; producers append at the end and run
	 * removes index 0.
	 */
	public ArrayList queue;
	/**
	 * Set by command 2 and cleared by the next command 3, which is then queued with flag 1.
	 */
	public boolean paused;
	public boolean exitRequested;

	public final synchronized void sendCommand(final int command)
	{
		this.queueCommand(command, 0, 0);
	}

	public final synchronized void queueCommand(final int command, int flag, final int argument)
	{
		// command 2 is not queued, it only sets the paused flag
		if (command == 2)
		{
			EventLogger.log(command);
			this.paused = true;
			return;
		}
		// Resuming after a pause forces flag 1, so if this code's category is 2, run calls restart
		// before start.
		if ((command == 3) && this.paused)
		{
			this.paused = false;
			flag = 1;
		}

		final ArrayList queue = this.queue;
		// i indexes the last entry; both pruning paths run only when the queue is not empty.
		int i = queue.size() - 1;
		if (i >= 0)
		{
			if (command == 8)
			{
				// drop queued commands superseded by this one
				for (; i >= 0; i--)
				{
					final QueuedCommand queuedCommand = (QueuedCommand) queue.get(i);
					final int queuedCode = queuedCommand.command;
					switch (queuedCode)
					{
						case 9:
						{
							EventLogger.log(command);
							EventLogger.log(queuedCode);
							queue.remove(i);
							break;
						}
						case 10:
						{
							if (queuedCommand.flag == 1)
							{
								EventLogger.log(command);
								EventLogger.log(queuedCode);
								queue.remove(i);
							}
							break;
						}
						case 7:
						{
							EventLogger.log(command);
							EventLogger.log(queuedCode);
							queue.remove(i);
							return;
						}
					}
				}
			}
			else
			{
				// a command and its counterpart at the end of the queue cancel each other
				int counterpart;
				// Only the last entry is compared. For example, a category 2 command arriving
				// while the last queued code is 4 removes that 4 and is not queued itself;
				// counterpart 1 disables the check.
				switch (MessageCodes.category(command))
				{
					case 2:
					{
						counterpart = 4;
						break;
					}
					case 3:
					{
						counterpart = 3;
						break;
					}
					case 4:
					{
						counterpart = 6;
						break;
					}
					case 5:
					{
						counterpart = 5;
						break;
					}
					default:
					{
						counterpart = 1;
						break;
					}
				}
				if (counterpart != 1)
				{
					final int queuedCode = ((QueuedCommand) queue.get(i)).command;
					if (queuedCode == counterpart)
					{
						EventLogger.log(command);
						EventLogger.log(queuedCode);
						queue.remove(i);
						return;
					}
				}
			}
		}

		// Appending and notifying wakes run if it is blocked in wait on this monitor.
		EventLogger.log(command);
		final QueuedCommand queuedCommand = new QueuedCommand();
		queuedCommand.command = command;
		queuedCommand.flag = flag;
		queuedCommand.argument = argument;
		queue.add(queuedCommand);
		this.notifyAll();
	}

	@Override
	public final void run()
	{
		boolean running = true;
		while (running)
		{
			while (true)
			{
				QueuedCommand cmd = null;
				synchronized (this)
				{
					//try to extract a command from the queue
					try
					{
						while (true)
						{
							if (!this.queue.isEmpty())
							{
								//extract a command from the queue and remove it
								cmd = (QueuedCommand) this.queue.remove(0);
								break;
							}
							// wait releases the monitor so producers can enqueue, and the loop
							// rechecks emptiness after every wakeup.
							this.wait(); //wait() whenever the command queue is empty
						}
					}
					catch (final InterruptedException exception)
					{
					}
				}

				// cmd stays null only when wait was interrupted, which ends the thread.
				if (cmd == null)
				{
					running = false;
					break;
				}

				final int command = cmd.command;

				EventLogger.log(command);

				final MurlPlatform platform = this.platform;
				// Dispatch goes by category, not raw code, and runs outside the lock so producers
				// are not blocked meanwhile.
				switch (MessageCodes.category(command))
				{
					case 2:
					{
						if (cmd.flag != 0)
							platform.restart();
						platform.start();
						break;
					}
					case 3:
					{
						platform.stop();
						break;
					}
					case 4:
					{
						// Pause notifies listeners before pausing the GL thread, while resume
						// restarts the GL thread before notifying them, with the sensor flags
						// reversed.
						for (LifecycleListener listener : platform.listeners.values())
							listener.onPause();
						final MurlGLView glView = platform.glView;
						glView.glThread.pauseThread();
						glView.updateSensorRegistration(true, false);
						break;
					}
					case 5:
					{
						final MurlGLView glView = platform.glView;
						glView.updateSensorRegistration(false, true);
						glView.glThread.resumeThread();
						for (LifecycleListener listener : platform.listeners.values())
							listener.onResume();
						break;
					}
					case 6:
					{
						platform.createSurface();
						break;
					}
					case 7:
					{
						platform.glView.glThread.destroySurface();
						break;
					}
					case 8:
					{
						platform.resizeSurface(cmd.flag, cmd.argument);
						break;
					}
					case 9:
						platform.setWindowFocus(cmd.flag != 0);
						break;
					case 10:
					{
						// Category 10 ends the loop after shutdown, so any later queued commands
						// are never processed.
						running = false;
						platform.shutdown();
						break;
					}
				}
				// Each pass handles one command and returns to the outer loop, which exits once
				// running is false.
				break;
			}
		}
	}
}
