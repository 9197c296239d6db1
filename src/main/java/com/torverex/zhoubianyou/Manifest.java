/*
 * Holds the app's custom JPush message permission name as a constant string.
 */
package com.torverex.zhoubianyou;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.torverex.zhoubianyou.permission.JPUSH_MESSAGE";
    }
}
