// Stand-in for the Tencent COS SDK, which no registry serves. A request that failed on this side
// (missing source file, released service, aborted transfer, bad credentials).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
