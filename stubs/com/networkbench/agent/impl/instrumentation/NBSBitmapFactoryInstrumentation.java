// Stand-in for the NetworkBench (Tingyun) APM SDK (not served by any registry): decodes through
// the platform's BitmapFactory, unmeasured.
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NBSBitmapFactoryInstrumentation {

    public static Bitmap decodeFile(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }
}
