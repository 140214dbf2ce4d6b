// Stand-in for the Tencent COS SDK, which no registry serves. A request the object store refused
// (no such bucket or key, bucket already there).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
