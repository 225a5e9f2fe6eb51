// Stand-in for the library that unpacks the engine's native libraries: the engine stand-in has none, so
// there is nothing to unpack. It keeps the context and Handler, and shows an error in an AlertDialog.
package com.library.decrawso;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

public class DecRawso {
	private static DecRawso instance;
	private final Context context;
	private final Handler handler;

	private DecRawso(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static void NewInstance(Context context, Handler handler, boolean wait) {
		instance = new DecRawso(context, handler);
	}

	public static DecRawso GetInstance() {
		return instance;
	}

	public void waitdecoding() {
	}

	public boolean ShowError(Context context, int code) {
		new AlertDialog.Builder(context).setMessage("DecRawso error " + code)
				.setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
