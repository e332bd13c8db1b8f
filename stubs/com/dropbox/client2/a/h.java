package com.dropbox.client2.a;

/** Stand-in for the Dropbox SDK v1's server exception (obfuscated a.h): the store's answer to a bad request. */
public class h extends a_2 {
    /** The HTTP status. */
    public final int b;
    /** The answer's body. */
    public final Body a;

    public h(int status, String error) {
        super(status + " " + error);
        b = status;
        a = new Body(error);
    }

    /** The error text (a) and the text meant for the user (b), which may be null. */
    public static class Body {
        public final String a;
        /** None here: the local store has no text for the user. */
        public String b;

        Body(String error) {
            a = error;
        }
    }
}
