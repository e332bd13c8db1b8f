package com.dropbox.client2;

import java.util.List;

/** Stand-in for the Dropbox SDK v1's entry (obfuscated e): one file or folder of the store. */
public class e {
    /** Size in bytes. */
    public long a;
    /** Whether it is a folder. */
    public boolean d;
    /** Its path in the store, from "/". */
    public String f;
    /** A folder's entries. */
    public List<e> m;
}
