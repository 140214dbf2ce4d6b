/*
 * Wraps the COS XML SDK for listing and creating buckets and for uploading, downloading, deleting
 * and querying objects, with results sent to listeners the caller supplies. Every public operation
 * except cancelTransfer and getSignKey first calls refreshCosService, which replaces the service
 * field with a new CosXmlService built from the stored secret id and key. Uploads run on their own
 * threads and are tracked in the uploads map under a generated id until they end or are cancelled.
 * While that map is non-empty, the old service is not released before it is replaced.
 */
package com.game.core;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.PutBucketRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.service.GetServiceRequest;
import com.tencent.cos.xml.transfer.UploadService;
import com.tencent.qcloud.core.logger.QCloudLogger;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteStorage
{
  private CosXmlService cosXmlService;
  private CosXmlServiceConfig cosXmlServiceConfig;
  private String TEMP_HOST;
  private int TEMP_PORT = 5000;
  private String TEMP_PATH = "/sign";
  private String TEMP_METHOD = "GET";
  private final String TEMP_PROTOCOL = "http";
  /**
   * Keyed by the id that uploadFile returns. It is concurrent because an upload thread removes its
   * own entry while cancelTransfer may remove entries from another thread.
   */
  private Map<String,UploadService> uploads;
  private Context context;
  private String APPID;
  private String region;
  private String secretid;
  private String secretkey;
  /**
   * Slice size for resumable uploads: 2 * 1024 * 1024 = 2097152 bytes.
   */
  private int MULTIPART_UPLOAD_SIZE = 2 * 1024 * 1024;

  public RemoteStorage(Context context,String appid,String region,String secretid,String secretkey){
    this.context = context;
    this.uploads = new ConcurrentHashMap<>();
    this.APPID = appid;
    this.region = region;
    this.secretid = secretid;
    this.secretkey = secretkey;
  }

  public void listBucket(CosXmlResultListener listener) {
    this.refreshCosService(this.region);
    if (this.cosXmlService != null) {
      this.cosXmlService.getServiceAsync(new GetServiceRequest(), listener);
    }

  }

  public void createBucket(String bucket, CosXmlResultListener listener) {
    this.refreshCosService(this.region);
    if (this.cosXmlService != null) {
      this.cosXmlService.putBucketAsync(new PutBucketRequest(bucket), listener);
    }
  }

  /**
   * Returns a 32-character hex id at once, before the upload runs; the id can be passed to
   * cancelTransfer. The result listener is called from the upload thread with a null request, and
   * on failure only one of the two exception arguments is set.
   */
  public String uploadFile(String bucket, String cosPath, String srcPath, final CosXmlResultListener resultListener, CosXmlProgressListener progressListener) {
    this.refreshCosService(this.region);
    UploadService.ResumeData resumeData = new UploadService.ResumeData();
    resumeData.sliceSize = MULTIPART_UPLOAD_SIZE;
    resumeData.cosPath = cosPath;
    resumeData.bucket = bucket;
    resumeData.srcPath = srcPath;
    final UploadService uploadService = new UploadService(cosXmlService, resumeData);
    uploadService.setProgressListener(progressListener);
    final String uploadId = getUUID();
    this.uploads.put(uploadId, uploadService);

    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        try{
          UploadService.UploadServiceResult uploadResult = uploadService.upload();
          resultListener.onSuccess(null, uploadResult);
        } catch (CosXmlClientException clientException) {
          clientException.printStackTrace();
          resultListener.onFail(null, clientException, null);
        } catch (CosXmlServiceException serviceException) {
          serviceException.printStackTrace();
          resultListener.onFail(null, null, serviceException);
        }

        // This runs after success and after either caught failure, so the entry is dropped in each
        // of those cases. cancelTransfer may already have removed it.
        uploads.remove(uploadId);
      }
    };
    new Thread(runnable).start();
    return uploadId;
  }

  /**
   * The entry is removed before abort, so a second cancel with the same id finds nothing and does
   * nothing. Null or unknown ids are ignored.
   */
  public void cancelTransfer(String id, CosXmlResultListener cosXmlResultListener) {
    if (id != null) {
      UploadService uploader = this.uploads.remove(id);
      if (uploader != null) {
        QCloudLogger.i("assistant", "cancel: upload id is " + id);
        uploader.abort(cosXmlResultListener);
      }
    }
  }


  public void download(String bucket, String cosPath, String savePath, final CosXmlResultListener resultListener) {
    this.refreshCosService(this.region);
    GetObjectRequest getObjectRequest =  new GetObjectRequest(bucket, cosPath, savePath);
    // Signs the request with a 600-second duration.
    getObjectRequest.setSign(600, null, null);
    // This anonymous listener only forwards both callbacks, unchanged, to the caller's listener.
    cosXmlService.getObjectAsync(getObjectRequest, new CosXmlResultListener(){

      @Override
      public void onSuccess(CosXmlRequest request, CosXmlResult result){
        resultListener.onSuccess(request, result);
      }

      @Override
      public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        resultListener.onFail(request,clientException,serviceException);
      }
    });
  }

  public void deleteFile(String bucket, String cosPath, CosXmlResultListener listener) {
    this.refreshCosService(this.region);
    if (this.cosXmlService != null) {
      this.cosXmlService.deleteObjectAsync(new DeleteObjectRequest(bucket, cosPath), listener);
    }

  }


  /**
   * Lists at most 100 keys that start with the fixed prefix. With '/' as the delimiter, deeper
   * paths are grouped as common prefixes instead of being listed one by one.
   */
  public void queryFile(String bucket, CosXmlResultListener listener) {
    this.refreshCosService(this.region);
    if (this.cosXmlService != null) {
      GetBucketRequest getBucketRequest = new GetBucketRequest(bucket);
      getBucketRequest.setPrefix("sszg_head");
      getBucketRequest.setDelimiter('/');
      getBucketRequest.setMaxKeys(100);
      cosXmlService.getBucketAsync(getBucketRequest, listener);
    }

  }

  /**
   * The config is built once, with HTTPS and the region given on the first call, and later calls
   * reuse it whatever region they pass. A new credential provider, with 600 as its last argument,
   * and a new service are created on every call.
   */
  private void refreshCosService(String region) {
    if(this.cosXmlServiceConfig == null){
      cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
              .isHttps(true) // 使用https请求
              .setAppidAndRegion(this.APPID, region)
              .setDebuggable(false)
              .builder();
    }
    // Running UploadService objects were built with the current service, so it is released only
    // when no upload is tracked.
    if (this.cosXmlService != null && this.uploads.isEmpty()) {
      this.cosXmlService.release();
    }
    LocalCredentialProvider localCredentialProvider = new LocalCredentialProvider(secretid, secretkey, 600);
    this.cosXmlService = new CosXmlService(this.context,this.cosXmlServiceConfig, localCredentialProvider);
  }

  /**
   * Fetches credentials from a new provider and returns their sign key, or the string "0" if
   * fetching throws CosXmlClientException.
   */
  public String getSignKey(){
    LocalCredentialProvider localCredentialProvider = new LocalCredentialProvider(secretid, secretkey, 600);
    String signKey = "0";
    try {
      signKey = localCredentialProvider.fetchNewCredentials().getSignKey();
    } catch (CosXmlClientException e) {
    }
    return signKey;
  }

  private String getUUID() {
    // Stripping the dashes leaves 32 hex characters.
    return UUID.randomUUID().toString().replaceAll("-", "");
  }
}
