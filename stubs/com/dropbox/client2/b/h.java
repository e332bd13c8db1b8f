package com.dropbox.client2.b;

/** Stand-in for the Dropbox SDK v1's access type (obfuscated b.h): the app sees only its own folder. */
public enum h {
    APP_FOLDER
}
