// Stand-in for the Tencent COS SDK, which no registry serves. Instead of Tencent's servers it works on
// a folder on this machine, one subfolder per bucket and one file per key: the system property
// cos.local.root, by default <java.io.tmpdir>/cos-local. Each request is signed with fresh
// credentials from the provider (the folder checks no signature) and runs on its own thread.
// A released service takes no more work: requests and upload slices sent to it fail.
package com.tencent.cos.xml;

import android.content.Context;

import com.game.core.LocalCredentialProvider;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.PutBucketRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.service.GetServiceRequest;

import java.io.File;

public class CosXmlService {
    private final File root;
    private final LocalCredentialProvider credentialProvider;
    private volatile boolean released;

    /**
     * The config is ignored here; COS's service takes its region and host from it.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, LocalCredentialProvider credentialProvider) {
        this.root = new File(System.getProperty("cos.local.root",
                new File(System.getProperty("java.io.tmpdir"), "cos-local").getPath()));
        this.credentialProvider = credentialProvider;
    }

    public void getServiceAsync(GetServiceRequest request, CosXmlResultListener listener) {
        send(request, listener);
    }

    public void putBucketAsync(PutBucketRequest request, CosXmlResultListener listener) {
        send(request, listener);
    }

    public void getBucketAsync(GetBucketRequest request, CosXmlResultListener listener) {
        send(request, listener);
    }

    public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener) {
        send(request, listener);
    }

    public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
        send(request, listener);
    }

    public void release() {
        released = true;
    }

    /** The store's root folder, signed for; refused once the service is released. */
    public File root() throws CosXmlClientException {
        if (released) {
            throw new CosXmlClientException("CosXmlService has been released");
        }
        credentialProvider.fetchNewCredentials();
        root.mkdirs();
        return root;
    }

    private void send(final CosXmlRequest request, final CosXmlResultListener listener) {
        final File dir;
        try {
            dir = root();
        } catch (CosXmlClientException e) {
            listener.onFail(request, e, null);
            return;
        }
        new Thread(() -> {
            try {
                listener.onSuccess(request, request.execute(dir));
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        }).start();
    }
}
