// Stand-in for the Tencent COS SDK, which no registry serves. Lists the buckets (the store's folders).
package com.tencent.cos.xml.model.service;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetServiceRequest extends CosXmlRequest {
    @Override
    public CosXmlResult execute(File root) {
        List<String> buckets = new ArrayList<>();
        File[] dirs = root.listFiles(File::isDirectory);
        if (dirs != null) {
            for (File dir : dirs) {
                buckets.add(dir.getName());
            }
        }
        Collections.sort(buckets);
        return new CosXmlResult(buckets);
    }
}
