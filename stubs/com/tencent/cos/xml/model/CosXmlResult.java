// Stand-in for the Tencent COS SDK, which no registry serves. What a request did in the local store: the
// names it listed (buckets, or keys then common prefixes) or the one bucket, key or file it touched.
package com.tencent.cos.xml.model;

import java.util.Collections;
import java.util.List;

public class CosXmlResult {
    public final List<String> names;

    public CosXmlResult(List<String> names) {
        this.names = Collections.unmodifiableList(names);
    }

    public CosXmlResult(String name) {
        this(Collections.singletonList(name));
    }
}
