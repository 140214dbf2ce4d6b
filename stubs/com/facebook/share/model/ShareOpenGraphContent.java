// Stand-in for the Facebook SDK's Open Graph share content (only named, see ShareContent).
package com.facebook.share.model;

public class ShareOpenGraphContent extends ShareContent {
}
