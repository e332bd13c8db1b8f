package com.dropbox.client2.a;

/** Stand-in for the Dropbox SDK v1's unlinked exception (obfuscated a.j): a call made while no account is linked. */
public class j extends a_2 {
    public j() {
        super("No account is linked");
    }
}
