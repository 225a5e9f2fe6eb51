/*
 * A runnable harness rather than a check. It sets up AppActivity and replays the buy indexes and
 * gift codes given as comma-separated system properties, printing the toast after each. It then
 * prints genUUID and isNexus4 and destroys the activity, with stub logs and native calls going to
 * standard output.
 */
package com.RenriRio.XMXX;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the host's and the native side's part.
 * mvn -q test -Dtest=Start -Dbuy=0,3,10,11 -Dexcode=AB12,XYZ9
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		// Sending Robolectric's log to stdout interleaves the EgameFee stub's calls with the
		// native call lines.
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity game = (AppActivity) AppActivity.getInstance();
		for (String ndx : list("buy")) {
			game.cocos2dx_BuyActivity(Integer.parseInt(ndx));
			showToast();
		}
		for (String code : list("excode")) {
			game.cocos2dx_Excode(code);
			showToast();
		}
		System.out.println("genUUID: " + AppUtilities.genUUID());
		System.out.println("isNexus4: " + AppUtilities.isNexus4());
		app.destroy();
	}

	private static String[] list(String name) {
		String value = System.getProperty(name, "");
		// An empty string would split into one empty element and fail parseInt, hence the check;
		// -Dbuy=0,3 yields 0 and 3.
		return value.isEmpty() ? new String[0] : value.split(",");
	}

	private static void showToast() {
		shadowOf(getMainLooper()).idle();
		// This is the latest toast shown so far, so a call that shows none prints the previous one
		// again.
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
