/*
 * Prints, under a header naming its cause, the JS scripts from start-up and then from each
 * nonblank line of the message file. It idles the main looper after every step, so posted ad
 * results are included.
 */
package evveza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import layaair.game.browser.ConchJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity as Android would, then plays the game JS: each line of the file named by
 * -Dmessages goes to JSBridge.callByJS, and every script that reached ConchJNI.RunJS is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		printScripts("start");
		// The path is relative to the working directory; examples/messages.txt is used when
		// -Dmessages is unset.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("messages", "examples/messages.txt")))) {
			if (line.isBlank())
				continue;
			JSBridge.callByJS(line);
			shadowOf(Looper.getMainLooper()).idle();
			printScripts(line);
		}
	}

	private static void printScripts(String cause) {
		System.out.println("=== JS received after " + cause + ":");
		for (String script : ConchJNI.scripts)
			System.out.println("    " + script);
		// Cleared so each block lists only what its cause produced.
		ConchJNI.scripts.clear();
	}
}
