/*
 * Ad listener that keeps the setup screen but overrides nothing, so every callback keeps
 * DefaultAdListener's behaviour.
 */
package com.telledex.punchback.blockingops;

import com.amazon.device.ads.DefaultAdListener;

final class SetupAdListener extends DefaultAdListener {
    final PunchBackSetup setup;

    SetupAdListener(PunchBackSetup setup) {
        this.setup = setup;
    }
}
