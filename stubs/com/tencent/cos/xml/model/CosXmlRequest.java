// Stand-in for the Tencent COS SDK, which no registry serves. A request carries out its own work
// against the store's root folder (one subfolder per bucket, one file per key).
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;

import java.io.File;

public abstract class CosXmlRequest {
    public abstract CosXmlResult execute(File root) throws CosXmlClientException, CosXmlServiceException;

    /** The folder of an existing bucket. */
    protected static File bucket(File root, String bucket) throws CosXmlServiceException {
        File dir = new File(root, bucket);
        if (!dir.isDirectory()) {
            throw new CosXmlServiceException("NoSuchBucket: " + bucket);
        }
        return dir;
    }

    /** The file that holds a key; a leading '/' is not part of the key. */
    public static File object(File bucketDir, String cosPath) {
        return new File(bucketDir, cosPath.replaceFirst("^/+", ""));
    }
}
