// Stand-in for the JS engine runtime that MainActivity starts: its game view is a plain solid
// placeholder, and init marks ConchJNI initialised. It loads and runs no game.
package layaair.game.browser;

import android.content.Context;
import android.view.View;

public class GameEngine {
	private final View mGameView;

	public GameEngine(Context context) {
		mGameView = new View(context);
		mGameView.setBackgroundColor(0xFF202020);
	}

	public View getGameView() {
		return mGameView;
	}

	public void init() {
		ConchJNI.g_bInitialized = true;
	}
}
