/*
 * On its own thread, calls InstructionLoader.load with the setup screen for indexes 1 to 5 in
 * turn: five calls, and index 0 is never loaded.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.instruction.InstructionLoader;

final class InstructionLoopThread extends Thread {
    final PunchBackSetup setup;

    InstructionLoopThread(PunchBackSetup setup) {
        this.setup = setup;
    }

    public final void run() {
        synchronized (this) {
            for (int i = 1; i < 6; i++)
                InstructionLoader.load(setup, i);
        }
    }
}
