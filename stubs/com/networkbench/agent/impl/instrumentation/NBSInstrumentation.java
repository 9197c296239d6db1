// Stand-in for the NetworkBench (Tingyun) APM SDK (not served by any registry): hands the
// connection back unmeasured.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
