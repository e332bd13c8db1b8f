package com.telledex.punchback.mms;

/**
 * The headers of an MMS PDU that the receiver reads.
 */
public class MmsPdu {
	final int messageType;
	MmsAddress from;

	MmsPdu(int messageType) {
		this.messageType = messageType;
	}

	/** The X-Mms-Message-Type value: 130 is m-notification-ind. */
	public int getMessageType() {
		return messageType;
	}

	/** The sender, or null when the PDU names none. */
	public MmsAddress getFrom() {
		return from;
	}
}
