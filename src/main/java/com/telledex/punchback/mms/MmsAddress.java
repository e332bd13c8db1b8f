package com.telledex.punchback.mms;

/**
 * An address from a PDU header, such as "+15551234567/TYPE=PLMN" or an e-mail address.
 */
public class MmsAddress {
	final String text;

	MmsAddress(String text) {
		this.text = text;
	}

	/** The address without its "/TYPE=" suffix. */
	public String getString() {
		int suffix = text.indexOf("/TYPE=");
		return suffix < 0 ? text : text.substring(0, suffix);
	}
}
