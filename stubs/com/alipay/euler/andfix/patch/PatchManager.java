// Stand-in for the AndFix hot patch library (not served by any registry; its native part cannot
// load on the JVM). It applies nothing; addPatch only fails, like the library, for a missing file.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PatchManager {

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
    }

    /**
     * Deletes nothing, unlike AndFix, which removes its stored patch files.
     */
    public void removeAllPatch() {
    }
}
