package com.telledex.punchback.instruction;

import android.content.Context;

/**
 * Loads the home screen's instructions, by number (1 to 5), off the UI thread.
 */
public final class InstructionLoader {
    private InstructionLoader() {
    }

    /** The guides keep their own texts, so there is nothing to load. */
    public static void load(Context context, int number) {
    }
}
