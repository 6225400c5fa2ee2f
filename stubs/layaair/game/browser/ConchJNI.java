// Stand-in for the JS engine's native bridge (the real one is a native library that runs the game's
// JS). RunJS runs nothing: it keeps each script, so a run can read what the game's JS would get.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConchJNI {
	public static boolean g_bInitialized = false;

	public static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

	public static void RunJS(String script) {
		scripts.add(script);
	}
}
