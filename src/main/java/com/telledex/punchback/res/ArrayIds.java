package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Array ids, as aapt gives them in R.
 */
public final class ArrayIds {
    // Private SMS mailbox.
    public static final int smsEditSources = R.array.smsEditSources;
    public static final int weapon_types = R.array.weapon_types;
}
