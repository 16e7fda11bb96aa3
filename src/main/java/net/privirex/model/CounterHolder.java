/*
 * Exposes one int through getCount. The class has no setter, so a new instance reports 0.
 */
package net.privirex.model;

public final class CounterHolder {
    private int count;

    public final int getCount() {
        return count;
    }
}
