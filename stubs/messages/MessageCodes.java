// Stand-in for messages.MessageCodes (outside code): maps a command code that the activity and the view post
// (3 start, 4 stop, 5 pause, 6 resume, 7 surface created, 8 surface destroyed, 9 surface changed, 10 focus,
// 11 destroy) to the category CommandThread switches on (2..10). Other codes have no category (0).
package messages;

public final class MessageCodes {
	private MessageCodes() {
	}

	public static int category(int command) {
		return command >= 3 && command <= 11 ? command - 1 : 0;
	}
}
