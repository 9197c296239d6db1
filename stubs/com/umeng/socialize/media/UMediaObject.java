// Stand-in for the UMeng share SDK (not served by any registry): any media a share carries.
package com.umeng.socialize.media;

public interface UMediaObject {
}
