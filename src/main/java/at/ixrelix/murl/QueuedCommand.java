/*
 * One pending CommandThread entry; flag and argument also carry the two resize values.
 */
package at.ixrelix.murl;

public final class QueuedCommand
{
	public int command;
	public int flag;
	public int argument;
}
