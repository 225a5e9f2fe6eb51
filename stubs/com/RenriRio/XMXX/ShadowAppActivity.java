// Stand-in for the game's native (C++) side: a Robolectric shadow of AppActivity behind its native
// methods. It prints each call as it happens and keeps them for tests to read.
package com.RenriRio.XMXX;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	public static final List<String> calls = new ArrayList<>();

	private static void call(String name) {
		System.out.println(name);
		calls.add(name);
	}

	@Implementation
	protected static void nativePaySuccess() {
		call("nativePaySuccess()");
	}

	@Implementation
	protected static void nativePayFailed() {
		call("nativePayFailed()");
	}

	@Implementation
	protected static void nativeExcodeSuccess(int ndx) {
		call("nativeExcodeSuccess(" + ndx + ")");
	}

	@Implementation
	protected static void nativeExcodeFailed() {
		call("nativeExcodeFailed()");
	}
}
