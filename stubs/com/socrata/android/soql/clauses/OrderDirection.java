package com.socrata.android.soql.clauses;

/** Stand-in for the Socrata SODA Android client: the direction of a SoQL $order term. */
public enum OrderDirection {
    ASC
}
