package com.a.a;

/**
 * Stand-in for an obfuscated outside class (decompiled as com.a.a.a_2) that nothing in the project
 * identifies. DropLogHandler calls a() at the end of each active period of the microphone-mute
 * cycle; here it does nothing.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a() {
    }
}
