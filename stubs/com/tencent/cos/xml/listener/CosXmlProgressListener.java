// Stand-in for the Tencent COS SDK, which no registry serves.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long progress, long max);
}
