package com.telledex.punchback.fcc;

import com.socrata.android.client.SodaEntity;
import com.socrata.android.client.SodaField;

/**
 * One FCC consumer complaint about a phone call, as the spam-report sync reads it: the complaint's
 * id, which orders the sync, and the number of the reported caller.
 */
@SodaEntity
public class RoboCallData
{
    @SodaField("id")
    private String id;

    @SodaField("caller_id_number")
    private String callerIdNumber;

    public final String getId()
    {
        return id;
    }

    public final String getCallerIdNumber()
    {
        return callerIdNumber;
    }
}
