/*
 * Checks the script-facing upload path, where GameHelper.callFunc sends "initUpload" and
 * "uploadImage" to TencenCos and each result comes back as a cosUploadImageCallback entry in
 * Cocos2dxLuaEngine.received. Before each test, the local store is pointed at a fresh temporary
 * folder and the TencenCos singleton and recorded calls are cleared. A GameActivity is also
 * started. Callbacks arrive asynchronously, so tests poll for them. Uploaded bytes are checked by
 * reading the files back from the store folder.
 */
package com.game.core;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The script's upload: initUpload, then uploadImage, answered by cosUploadImageCallback. */
@RunWith(RobolectricTestRunner.class)
public class TencenCosTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private File store;

  @Before
  public void setUp() throws Exception {
    store = tmp.newFolder("store");
    // Each test gets its own store folder, so files written by one test never appear in another's
    // store.list().
    System.setProperty("cos.local.root", store.getPath());
    // The static singleton would otherwise keep the initUpload state from an earlier test, and
    // uploadBeforeInitUploadDoesNothing needs it uninitialised.
    Field instance = TencenCos.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    // received is a static list shared by every test, so callbacks from a previous test must not
    // leak in.
    Cocos2dxLuaEngine.received.clear();
    Robolectric.buildActivity(GameActivity.class).setup();
  }

  /**
   * tmp.newFile fails if the name already exists, so each file name can be used only once per
   * test.
   */
  private String file(String name, String text) throws Exception {
    File f = tmp.newFile(name);
    Files.write(f.toPath(), text.getBytes());
    return f.getPath();
  }

  /**
   * Polls every 10 ms, up to 500 rounds (about 5 seconds), until at least count callbacks are
   * seen. On timeout it returns what it has, so a shortfall shows as an equality failure.
   */
  private List<String> callbacks(int count) throws InterruptedException {
    List<String> got = new ArrayList<>();
    for (int i = 0; i < 500 && got.size() < count; i++) {
      Thread.sleep(10);
      // The list is rebuilt each round rather than appended to, so a callback is never counted
      // twice.
      got.clear();
      // Iterates over a copy because the upload thread may still be adding to the shared list.
      for (String s : new ArrayList<>(Cocos2dxLuaEngine.received)) {
        if (s.startsWith("cosUploadImageCallback")) got.add(s);
      }
    }
    return got;
  }

  @Test
  public void twoUploadsBackToBackBothLand() throws Exception {
    // Upload must be initialised first, as uploadBeforeInitUploadDoesNothing shows.
    GameHelper.callFunc("initUpload", "id", 0, 0f, "key");
    GameHelper.callFunc("uploadImage", "head/a.png", 0, 0f, file("a.png", "one"));
    GameHelper.callFunc("uploadImage", "head/b.png", 0, 0f, file("b.png", "two"));
    // A status of 1 with an empty message is success. Both uploads must report, not just the
    // first.
    assertEquals(List.of("cosUploadImageCallback(1, )", "cosUploadImageCallback(1, )"), callbacks(2));
    // Each object lands at bucket folder plus key under the store root, holding the file's exact
    // text.
    assertEquals("one", Files.readString(new File(store, "YOUR_COS_BUCKET/head/a.png").toPath()));
    assertEquals("two", Files.readString(new File(store, "YOUR_COS_BUCKET/head/b.png").toPath()));
  }

  @Test
  public void missingFileFailsToScript() throws Exception {
    String missing = new File(tmp.getRoot(), "none.png").getPath();
    GameHelper.callFunc("initUpload", "id", 0, 0f, "key");
    GameHelper.callFunc("uploadImage", "head/none.png", 0, 0f, missing);
    // Failure reports status 0, and the message carries the missing source path.
    assertEquals(List.of("cosUploadImageCallback(0, source file does not exist: " + missing + ")"), callbacks(1));
  }

  @Test
  public void uploadBeforeInitUploadDoesNothing() throws Exception {
    // Called directly without initUpload, UploadFile returns "0", sends no callback and writes
    // nothing.
    assertEquals("0", TencenCos.getInstance().UploadFile("head/a.png", file("a.png", "one")));
    assertEquals(List.of(), Cocos2dxLuaEngine.received);
    assertEquals(0, store.list().length);
  }
}
