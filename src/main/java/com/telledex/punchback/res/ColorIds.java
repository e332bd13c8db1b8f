/*
 * Copies the colour resource ids of R into fields, each equal to its R entry; pageColor1 to
 * pageColor6 are six numbered colours.
 */
package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Colour ids, as aapt gives them in R.
 */
public final class ColorIds {
    public static final int statusBar = R.color.statusBar;
    public static final int pageColor1 = R.color.pageColor1;
    public static final int pageColor2 = R.color.pageColor2;
    public static final int pageColor3 = R.color.pageColor3;
    public static final int pageColor4 = R.color.pageColor4;
    public static final int pageColor5 = R.color.pageColor5;
    public static final int pageColor6 = R.color.pageColor6;
}
