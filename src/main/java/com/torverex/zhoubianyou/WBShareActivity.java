/*
 * An empty subclass; all of its behaviour is inherited from Umeng's WBShareCallBackActivity.
 */
package com.torverex.zhoubianyou;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
