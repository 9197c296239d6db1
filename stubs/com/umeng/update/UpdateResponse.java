// Stand-in for the UMeng update SDK (not served by any registry): an update check's answer.
package com.umeng.update;

/**
 * Carries no fields, unlike the UMeng SDK's, which describes the new version on offer.
 */
public class UpdateResponse {
}
