// Stand-in for the Tencent COS SDK, which no registry serves. Deletes a key's file (a key that is
// not there is no error, as with object stores).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

public class DeleteObjectRequest extends CosXmlRequest {
    private final String bucket;
    private final String cosPath;

    public DeleteObjectRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    @Override
    public CosXmlResult execute(File root) throws CosXmlClientException, CosXmlServiceException {
        File file = object(bucket(root, bucket), cosPath);
        if (file.isFile() && !file.delete()) {
            throw new CosXmlClientException("cannot delete " + file);
        }
        return new CosXmlResult(cosPath);
    }
}
