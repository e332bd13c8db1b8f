package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Array ids, as aapt gives them in R.
 */
public final class ArrayIds {
    // Private SMS mailbox.
    public static final int smsEditSources = R.array.smsEditSources;
}
