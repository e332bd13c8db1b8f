package com.telledex.punchback.mms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reads an MMS PDU's headers as the MMS encapsulation encodes them (WSP header encoding): the
 * message type, which comes first, and the From address. Other fields are stepped over by the
 * general value rules, up to the end or to Content-Type, after which the body starts.
 */
public class MmsParser {
	static final int MESSAGE_TYPE = 0x8C;
	static final int FROM = 0x89;
	static final int CONTENT_TYPE = 0x84;
	static final int ADDRESS_PRESENT = 0x80;

	/** The PDU's headers, or null when the first field is not the message type or a value runs short. */
	public static MmsPdu parse(ByteArrayInputStream in) {
		try {
			if (next(in) != MESSAGE_TYPE)
				return null;
			int type = next(in);
			if (type < 0x80)
				return null;
			MmsPdu pdu = new MmsPdu(type);
			for (int field = in.read(); field != -1 && field != CONTENT_TYPE; field = in.read()) {
				if (field == FROM) {
					pdu.from = readFrom(new ByteArrayInputStream(readBytes(in, readValueLength(in))));
				} else if (field < 0x80) {
					// An application header: a token text name, then a text value.
					readText(in, field);
					readText(in, next(in));
				} else {
					skipValue(in);
				}
			}
			return pdu;
		} catch (IOException e) {
			return null;
		}
	}

	/** From: the address-present token and an encoded string, or the insert-address token (no address). */
	private static MmsAddress readFrom(InputStream in) throws IOException {
		if (next(in) != ADDRESS_PRESENT)
			return null;
		int first = next(in);
		if (first > 31)
			return new MmsAddress(new String(readText(in, first), "US-ASCII"));
		// Value-length, charset (an integer value), then the text.
		InputStream value = new ByteArrayInputStream(readBytes(in, first == 31 ? readUintvar(in) : first));
		int charset = next(value);
		if (charset < 0x80) {
			long n = 0;
			for (byte b : readBytes(value, charset))
				n = n << 8 | (b & 0xFF);
			charset = (int) n;
		} else {
			charset &= 0x7F;
		}
		int start = next(value);
		return new MmsAddress(decode(readText(value, start), charset));
	}

	private static String decode(byte[] text, int charset) throws UnsupportedEncodingException {
		switch (charset) {
		case 3:
			return new String(text, "US-ASCII");
		case 4:
			return new String(text, "ISO-8859-1");
		default:
			return new String(text, "UTF-8");
		}
	}

	/** A general value: short length, length quote and uintvar, text up to its end, or one short-integer octet. */
	private static void skipValue(InputStream in) throws IOException {
		int first = next(in);
		if (first < 31)
			readBytes(in, first);
		else if (first == 31)
			readBytes(in, readUintvar(in));
		else if (first < 0x80)
			readText(in, first);
	}

	private static int readValueLength(InputStream in) throws IOException {
		int first = next(in);
		if (first < 31)
			return first;
		if (first == 31)
			return readUintvar(in);
		throw new IOException("not a value length");
	}

	/** Seven bits an octet, most significant first; the top bit marks that more follow. */
	private static int readUintvar(InputStream in) throws IOException {
		int n = 0;
		for (int i = 0; i < 5; i++) {
			int b = next(in);
			n = n << 7 | (b & 0x7F);
			if (b < 0x80)
				return n;
		}
		throw new IOException("uintvar too long");
	}

	/** A text string whose first octet is read: a quote (127) before it is dropped, a NUL ends it. */
	private static byte[] readText(InputStream in, int first) throws IOException {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		for (int b = first == 127 ? next(in) : first; b != 0; b = next(in))
			text.write(b);
		return text.toByteArray();
	}

	private static byte[] readBytes(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];
		if (length > 0 && in.read(bytes, 0, length) != length)
			throw new EOFException();
		return bytes;
	}

	private static int next(InputStream in) throws IOException {
		int b = in.read();
		if (b == -1)
			throw new EOFException();
		return b;
	}
}
