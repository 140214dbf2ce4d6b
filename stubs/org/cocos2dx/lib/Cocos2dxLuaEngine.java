// Stand-in for the engine's native side of com.game.core.GameHelper (the Lua script and the Bugly
// hook live in the game's C++ library, which is not here). Under Robolectric this shadow takes the
// two native calls and keeps what the game sent to the script, so a run can show it.
package org.cocos2dx.lib;

import com.game.core.GameHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(GameHelper.class)
public class Cocos2dxLuaEngine {
    /** Each call the game made into the script, as "name(code, info)". */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public static boolean buglyInitialized;

    @Implementation
    protected static void nativeCallLuaFunc(String eventName, int code, String content) {
        received.add(eventName + "(" + code + ", " + content + ")");
    }

    @Implementation
    protected static void nativeInitBuglyFunc() {
        buglyInitialized = true;
    }
}
