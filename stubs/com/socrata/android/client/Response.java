package com.socrata.android.client;

/** Stand-in for the Socrata SODA Android client: a query's mapped rows (a List), or the error that stopped it. */
public class Response {
    private final Object entity;
    private final Exception error;

    Response(Object entity, Exception error) {
        this.entity = entity;
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    public Object getEntity() {
        return entity;
    }
}
