/*
 * Holds one dialog's title, message and button labels.
 */
package at.ixrelix.murl;

import java.util.ArrayList;

public final class DialogInfo
{
	public String title, message;
	public ArrayList buttons;
}
