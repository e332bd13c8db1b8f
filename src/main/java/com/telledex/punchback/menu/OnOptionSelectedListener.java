package com.telledex.punchback.menu;

/**
 * Hears which option of a popup menu was chosen, by its position in the menu.
 */
public interface OnOptionSelectedListener {
    /** Returns whether the choice was handled. */
    boolean onOptionSelected(int option);
}
