// Stand-in for the UMeng share SDK (not served by any registry): the progress dialog the app
// hands over for a share. The stand-in shares through no client, so it never shows it.
package com.umeng.socialize;

import android.app.ProgressDialog;

public class Config {
    public static ProgressDialog dialog;
}
