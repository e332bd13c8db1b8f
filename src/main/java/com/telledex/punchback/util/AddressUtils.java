package com.telledex.punchback.util;

import android.provider.Telephony;

/**
 * Checks on message addresses.
 */
public final class AddressUtils {
    private AddressUtils() {
    }

    /** Whether the address is an e-mail address rather than a phone number. */
    public static boolean isEmailAddress(String address) {
        return Telephony.Mms.isEmailAddress(address);
    }
}
