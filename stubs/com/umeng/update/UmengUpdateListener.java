// Stand-in for the UMeng update SDK (not served by any registry): update check callback.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
