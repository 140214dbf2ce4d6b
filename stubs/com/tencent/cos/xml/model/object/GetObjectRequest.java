// Stand-in for the Tencent COS SDK, which no registry serves. Writes a stored object to the save path
// (into it under the key's file name when the save path is a folder).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class GetObjectRequest extends CosXmlRequest {
    private final String bucket;
    private final String cosPath;
    private final String savePath;

    public GetObjectRequest(String bucket, String cosPath, String savePath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.savePath = savePath;
    }

    /** How long the request's signature holds; a store on this machine checks no signature. */
    public void setSign(long duration, Set<String> headers, Set<String> params) {
    }

    @Override
    public CosXmlResult execute(File root) throws CosXmlClientException, CosXmlServiceException {
        File stored = object(bucket(root, bucket), cosPath);
        if (!stored.isFile()) {
            throw new CosXmlServiceException("NoSuchKey: " + cosPath);
        }
        File save = new File(savePath);
        if (save.isDirectory()) {
            save = new File(save, stored.getName());
        }
        try {
            Files.copy(stored.toPath(), save.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString());
        }
        return new CosXmlResult(save.getPath());
    }
}
