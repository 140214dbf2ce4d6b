/*
 * Keeps one process-wide instance that passes image uploads to a single RemoteStorage with a fixed
 * bucket and region, and reports each outcome to a Lua callback through GameHelper. initUpload
 * must run before UploadFile; until then, UploadFile starts nothing and returns "0".
 */
package com.game.core;

import android.content.Context;
import android.util.Log;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class TencenCos
{
  private static TencenCos instance;
  private RemoteStorage remoteStorage;
  private String bucket = "YOUR_COS_BUCKET";
  private String region = "ap-shanghai";
  private String cosAppid = "YOUR_COS_APPID";


  public static TencenCos getInstance() {
    if(instance==null){
      instance=new TencenCos();
    }
    return instance;
  }

  /**
   * Only the first call creates the RemoteStorage; later calls keep the first context and keys.
   */
  public void initUpload(Context mContext,String secretId,String secretKey){
   if(remoteStorage==null){
    remoteStorage = new RemoteStorage(mContext,cosAppid,region,secretId,secretKey);
   }
  }

  /**
   * Returns the id from RemoteStorage, which cancelTransfer accepts. The callbacks below run on
   * the upload thread.
   */
  public String UploadFile(String cosPath,String filePath){
    if(remoteStorage!=null){
      return remoteStorage.uploadFile(bucket, cosPath, filePath, new CosXmlResultListener() {
        @Override
        public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
          String errmsg = (exception != null) ? exception.getMessage() : "";
          // A service error message overrides a client error message, and with neither an empty
          // string is sent.
          errmsg = (serviceException != null) ? serviceException.getMessage() : errmsg;
          // The Lua callback gets 0 and the message on failure, or 1 and an empty string on
          // success.
          GameHelper.callLuaFunction("cosUploadImageCallback",0,errmsg);
          Log.i("sygame", "上传失败" + errmsg);
        }

        @Override
        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
          GameHelper.callLuaFunction("cosUploadImageCallback",1,"");
          Log.i("sygame", "上传成功");
        }
      }, new CosXmlProgressListener() {
        // Progress updates are received but ignored.
        @Override
        public void onProgress(long progress, long max) {

        }
      });
    }
      return "0";
  }
}
