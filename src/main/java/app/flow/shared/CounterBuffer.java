/*
 * Keeps an int counter in one computed slot of the inherited array G, and reads and updates it
 * while holding this object's monitor.
 */
package app.flow.shared;

import e9.c0_2;
import e9.z_2;

import kotlinx.coroutines.channels.BufferOverflow;

import x6.f0_2;

public final class CounterBuffer extends z_2 implements c0_2 {
    public CounterBuffer(int replaySize, int capacity, BufferOverflow overflow) {
        super(replaySize, capacity, overflow);
    }

    /**
     * Reads the slot as an int, adds delta with Java int wrap-around on overflow, and passes the
     * sum to o, all under the same lock that getValue takes.
     */
    public final void addToValue(int delta) {
        synchronized (this) {
            Object[] buffer = this.G;
            f0_2.m(buffer);
            // The index works out to m() + J − 1, masked by length − 1; e.g. H = 7, J = 9, m() = 0
            // on an 8-slot array gives 8, and 8 & 7 = 0.
            o(((Number) buffer[(int) (this.H + (int) (m() + this.J - this.H) - 1L) & buffer.length - 1]).intValue() + delta);
        }
    }

    @Override
    public final Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] buffer = this.G;
            f0_2.m(buffer);
            // Reads the same slot as addToValue; a non-Number element there throws
            // ClassCastException.
            value = ((Number) buffer[(int) (this.H + (int) (m() + this.J - this.H) - 1L) & buffer.length - 1]).intValue();
        }
        return value;
    }
}
