package com.dropbox.client2;

/** Stand-in for the Dropbox SDK v1's progress listener (its obfuscated name is not seen in the project). */
public abstract class ProgressListener {
    /** Called after each part of a transfer, with the bytes moved so far and the whole size. */
    public abstract void onProgress(long bytes, long total);
}
