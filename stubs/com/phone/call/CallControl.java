package com.phone.call;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's call control (it ends and answers calls through the phone's telephony),
 * which these machines lack. It ends and answers nothing: it records what it was asked to do.
 */
public final class CallControl {
    /** The requests, oldest first: "endCall" or "answerRingingCall". */
    public static final List<String> requests = new ArrayList<String>();

    private CallControl() {
    }

    public static void endCall() {
        requests.add("endCall");
    }

    public static void answerRingingCall() {
        requests.add("answerRingingCall");
    }
}
