// Stand-in for the Tencent COS SDK, which no registry serves. Copies the source file into the store
// under bucket/cosPath (making the bucket's folder if it is not there), a chunk at a time through
// the service, reporting progress; the object appears only once the whole file is in. abort()
// stops the copy at the next chunk and tells its listener when it has stopped.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Unlike the SDK's UploadService, which sends the file over the network, upload copies it into the
 * folder that the service's root() gives. It writes the copy to a temporary file and moves it onto
 * the key's file only at the end. It checks for abort before each 64 KiB chunk and before the
 * move, and calls the abort listener once upload returns.
 */
public class UploadService {
    private final CosXmlService service;
    private final ResumeData data;
    private CosXmlProgressListener progressListener;
    private boolean aborted;
    private boolean finished;
    private CosXmlResultListener abortListener;

    public static class ResumeData {
        public String bucket;
        public String cosPath;
        public String srcPath;
        public long sliceSize;
    }

    public static class UploadServiceResult extends CosXmlResult {
        UploadServiceResult(String key) {
            super(key);
        }
    }

    public UploadService(CosXmlService service, ResumeData data) {
        this.service = service;
        this.data = data;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public UploadServiceResult upload() throws CosXmlClientException, CosXmlServiceException {
        File part = null;
        try {
            File src = new File(String.valueOf(data.srcPath));
            if (!src.isFile()) {
                throw new CosXmlClientException("source file does not exist: " + data.srcPath);
            }
            File target = CosXmlRequest.object(new File(root(), data.bucket), data.cosPath);
            target.getParentFile().mkdirs();
            part = File.createTempFile("upload", ".part");
            long total = src.length();
            long done = 0;
            progress(done, total);
            // The chunk size is fixed, and ResumeData.sliceSize, which sets the part size in the
            // SDK, is never read.
            byte[] chunk = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(chunk)) > 0; ) {
                    root();
                    out.write(chunk, 0, n);
                    progress(done += n, total);
                }
            }
            synchronized (this) {
                root();
                Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                finished = true;
            }
            return new UploadServiceResult(data.cosPath);
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString());
        } finally {
            if (part != null) {
                part.delete();
            }
            CosXmlResultListener stopped;
            synchronized (this) {
                finished = true;
                stopped = aborted ? abortListener : null;
            }
            if (stopped != null) {
                stopped.onSuccess(null, new CosXmlResult(data.cosPath));
            }
        }
    }

    public void abort(CosXmlResultListener listener) {
        synchronized (this) {
            if (!finished) {
                aborted = true;
                abortListener = listener;
                return;
            }
        }
        if (listener != null) {
            listener.onFail(null, new CosXmlClientException("upload already finished"), null);
        }
    }

    /** The store's folder through the service, unless the upload was aborted. */
    private File root() throws CosXmlClientException {
        synchronized (this) {
            if (aborted) {
                throw new CosXmlClientException("upload aborted");
            }
        }
        return service.root();
    }

    private void progress(long done, long total) {
        if (progressListener != null) {
            progressListener.onProgress(done, total);
        }
    }
}
