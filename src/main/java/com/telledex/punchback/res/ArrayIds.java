package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Array ids, as aapt gives them in R.
 */
public final class ArrayIds {
    public static final int weapon_types = R.array.weapon_types;
}
