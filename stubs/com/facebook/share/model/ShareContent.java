// Stand-in for the Facebook SDK's share contents (see com.facebook.share.widget.ShareDialog).
package com.facebook.share.model;

/**
 * Empty here, unlike the SDK's, which carries contentUrl.
 */
public abstract class ShareContent {
}
