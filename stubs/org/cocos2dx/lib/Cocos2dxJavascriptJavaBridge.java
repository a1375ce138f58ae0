// Stand-in for the Cocos engine's JS bridge (no engine in this build): prints and keeps each script.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    /**
     * Evaluates nothing, unlike Cocos2d-x, whose native evalString runs the script in its
     * JavaScript engine.
     */
    public static int evalString(String script) {
        System.out.println("evalString: " + script);
        scripts.add(script);
        return 0;
    }
}
