// Stand-in for the KF5 customer service SDK (not served by any registry): start-up of the SDK.
// There is no KF5 server to connect to, so there is nothing to start.
package com.kf5sdk.init;

import android.content.Context;

public class KF5SDKInitializer {

    public static void initialize(Context context) {
    }
}
