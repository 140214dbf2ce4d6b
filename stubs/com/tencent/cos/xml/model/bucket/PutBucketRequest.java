// Stand-in for the Tencent COS SDK, which no registry serves. Creates a bucket's folder.
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

/**
 * Unlike the SDK, where CosXmlService sends this request, execute makes the bucket folder itself
 * and fails if it already exists.
 */
public class PutBucketRequest extends CosXmlRequest {
    private final String bucket;

    public PutBucketRequest(String bucket) {
        this.bucket = bucket;
    }

    @Override
    public CosXmlResult execute(File root) throws CosXmlClientException, CosXmlServiceException {
        File dir = new File(root, bucket);
        if (dir.isDirectory()) {
            throw new CosXmlServiceException("BucketAlreadyExists: " + bucket);
        }
        if (!dir.mkdirs()) {
            throw new CosXmlClientException("cannot create " + dir);
        }
        return new CosXmlResult(bucket);
    }
}
