package com.socrata.android.client;

/** Stand-in for the Socrata SODA Android client: gets a query's outcome on the thread that asked for it. */
public interface Callback {
    void onResults(Response response);
}
