/*
 * Holds the max_id field mapped from a Socrata query result, read back as a string by
 * FccSyncQueryCallback.
 */
package com.telledex.punchback.blockingops;

import com.socrata.android.client.SodaEntity;
import com.socrata.android.client.SodaField;

@SodaEntity
public class FccSyncRecord
{

    @SodaField("max_id")
    private String maxId;
    
    public final String getMaxId()
    {
        return maxId;
    }
}
