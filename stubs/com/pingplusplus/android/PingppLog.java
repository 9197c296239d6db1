// Stand-in for the Ping++ payment SDK (not served by any registry): its log switch.
package com.pingplusplus.android;

public class PingppLog {
    public static boolean DEBUG = false;
}
