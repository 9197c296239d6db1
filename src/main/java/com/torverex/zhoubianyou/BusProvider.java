/*
 * Creates one Otto Bus when the class loads and returns that same instance from every getInstance
 * call.
 */
package com.torverex.zhoubianyou;

import com.squareup.otto.Bus;

/**
 * The one Otto bus the old screens post to and register on (main thread only).
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
