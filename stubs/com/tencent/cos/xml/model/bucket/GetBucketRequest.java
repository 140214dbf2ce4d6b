// Stand-in for the Tencent COS SDK, which no registry serves. Lists a bucket's keys under a prefix;
// with a delimiter, keys that go on past it after the prefix fold into one common prefix each.
// At most maxKeys names (keys first, then common prefixes), in key order.
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GetBucketRequest extends CosXmlRequest {
    private final String bucket;
    private String prefix = "";
    private String delimiter;
    private long maxKeys = 1000;

    public GetBucketRequest(String bucket) {
        this.bucket = bucket;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setDelimiter(char delimiter) {
        this.delimiter = String.valueOf(delimiter);
    }

    public void setMaxKeys(long maxKeys) {
        this.maxKeys = maxKeys;
    }

    @Override
    public CosXmlResult execute(File root) throws CosXmlServiceException {
        TreeSet<String> keys = new TreeSet<>();
        collect(bucket(root, bucket), "", keys);
        TreeSet<String> contents = new TreeSet<>();
        TreeSet<String> prefixes = new TreeSet<>();
        for (String key : keys) {
            if (!key.startsWith(prefix)) {
                continue;
            }
            int cut = delimiter == null ? -1 : key.indexOf(delimiter, prefix.length());
            if (cut < 0) {
                contents.add(key);
            } else {
                prefixes.add(key.substring(0, cut + 1));
            }
        }
        List<String> names = new ArrayList<>(contents);
        names.addAll(prefixes);
        return new CosXmlResult(names.subList(0, (int) Math.min(maxKeys, names.size())));
    }

    private static void collect(File dir, String path, TreeSet<String> keys) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, path + file.getName() + "/", keys);
            } else {
                keys.add(path + file.getName());
            }
        }
    }
}
