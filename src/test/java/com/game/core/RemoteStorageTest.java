/*
 * Exercises RemoteStorage against a COS store kept on local disk. Each test points
 * "cos.local.root" at a fresh temporary folder, builds a RemoteStorage with a chosen secret key,
 * and blocks on an Answer listener for the outcome of each asynchronous call. The tests cover four
 * areas: creating and listing buckets; an upload, query, download and delete round trip;
 * cancelling an upload mid-transfer; and the form of the HMAC-SHA1 sign key.
 */
package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** RemoteStorage's calls against the local COS store, each as the game would make it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteStorageTest {
  /**
   * TemporaryFolder is recreated for every test, so neither the store nor uploaded files carry
   * over from one test to the next.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private File store;

  /**
   * Records one call's outcome; the single-count latch is released by whichever callback fires
   * first, so await returns after the first answer only.
   */
  static class Answer implements CosXmlResultListener {
    final CountDownLatch done = new CountDownLatch(1);
    CosXmlResult result;
    Exception error;

    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
      this.result = result;
      done.countDown();
    }

    public void onFail(CosXmlRequest request, CosXmlClientException client, CosXmlServiceException service) {
      // When both exceptions are given the client one wins; tests tell the two kinds apart with
      // instanceof.
      error = client != null ? client : service;
      done.countDown();
    }

    Answer await() throws InterruptedException {
      // Fails the test instead of hanging when neither callback arrives within 10 seconds.
      assertTrue(done.await(10, TimeUnit.SECONDS));
      return this;
    }
  }

  @Before
  public void setUp() throws Exception {
    store = tmp.newFolder("store");
    // Set before any test calls storage(), so every RemoteStorage built in a test sees this test's
    // folder.
    System.setProperty("cos.local.root", store.getPath());
  }

  private RemoteStorage storage(String secretKey) {
    return new RemoteStorage(RuntimeEnvironment.getApplication(), "appid", "ap-shanghai", "id", secretKey);
  }

  private String file(String text) throws Exception {
    File f = tmp.newFile();
    Files.write(f.toPath(), text.getBytes());
    return f.getPath();
  }

  private void upload(RemoteStorage storage, String cosPath, String text) throws Exception {
    Answer a = new Answer();
    // Bucket "b", no progress listener; the upload must finish without error before the next step.
    storage.uploadFile("b", cosPath, file(text), a, null);
    assertNull(a.await().error);
  }

  @Test
  public void createBucketThenListBucket() throws Exception {
    RemoteStorage storage = storage("key");
    Answer made = new Answer();
    storage.createBucket("photos", made);
    assertNull(made.await().error);
    Answer list = new Answer();
    storage.listBucket(list);
    assertEquals(List.of("photos"), list.await().result.names);
  }

  @Test
  public void uploadQueryDownloadDelete() throws Exception {
    RemoteStorage storage = storage("key");
    upload(storage, "sszg_head.png", "a");
    upload(storage, "sszg_head/1/b.png", "b");
    upload(storage, "other.png", "c");
    Answer query = new Answer();
    storage.queryFile("b", query);
    // other.png is absent and the nested key sszg_head/1/b.png appears only as "sszg_head/", so
    // the query returns entries starting with sszg_head, with deeper keys cut at their first
    // folder.
    assertEquals(List.of("sszg_head.png", "sszg_head/"), query.await().result.names);

    File saved = new File(tmp.getRoot(), "saved.png");
    Answer got = new Answer();
    storage.download("b", "sszg_head/1/b.png", saved.getPath(), got);
    assertNull(got.await().error);
    assertEquals("b", Files.readString(saved.toPath()));

    Answer deleted = new Answer();
    storage.deleteFile("b", "sszg_head/1/b.png", deleted);
    assertNull(deleted.await().error);
    Answer gone = new Answer();
    storage.download("b", "sszg_head/1/b.png", saved.getPath(), gone);
    // A download of a deleted key fails on the service side, not the client side.
    assertTrue(gone.await().error instanceof CosXmlServiceException);
  }

  @Test
  public void cancelTransferStopsUpload() throws Exception {
    CountDownLatch cancelled = new CountDownLatch(1);
    Answer upload = new Answer();
    RemoteStorage storage = storage("key");
    // The progress listener blocks until released, holding the upload mid-transfer; the returned
    // id is what cancelTransfer takes.
    String id = storage.uploadFile("b", "big.png", file("data"), upload, (progress, max) -> {
      try {
        cancelled.await(10, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    });
    Answer abort = new Answer();
    storage.cancelTransfer(id, abort);
    // Released only after cancelTransfer was issued, so the cancel always lands while the upload
    // is still running.
    cancelled.countDown();
    assertNull(abort.await().error);
    assertTrue(upload.await().error instanceof CosXmlClientException);
    // A cancelled upload leaves no partial object at store/b/big.png.
    assertFalse(new File(store, "b/big.png").exists());
  }

  /**
   * Expected sign key: HMAC-SHA1 keyed with the secret over "now;now+600", written as two
   * lowercase hex digits per byte; for now=1000 the signed text is "1000;1600".
   */
  private static String hmac(String key, long now) throws Exception {
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
    StringBuilder hex = new StringBuilder();
    for (byte b : mac.doFinal((now + ";" + (now + 600)).getBytes(StandardCharsets.UTF_8))) {
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  @Test
  public void signKeyIsHmacOfKeyTime() throws Exception {
    // before and after bracket the call, so if the second ticks over during getSignKey either
    // second's key is accepted.
    long before = System.currentTimeMillis() / 1000;
    String signKey = storage("key").getSignKey();
    long after = System.currentTimeMillis() / 1000;
    assertTrue(List.of(hmac("key", before), hmac("key", after)).contains(signKey));
    assertNotEquals(signKey, storage("other").getSignKey());
    // An empty secret key gives "0" instead of an HMAC.
    assertEquals("0", storage("").getSignKey());
    // Waits until the clock passes after, so the next key is built from a later second and must
    // differ.
    while (System.currentTimeMillis() / 1000 <= after) {
      Thread.sleep(50);
    }
    assertNotEquals(signKey, storage("key").getSignKey());
  }
}
