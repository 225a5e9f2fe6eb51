// Stand-in for the SMS billing SDK: it answers unpaid. It reaches no carrier and redeems no code, and
// logs each call with its arguments.
package com.egameplug;

import android.app.Activity;
import android.util.Log;

public class EgameFee {
	private static final String TAG = "EgameFee";
	private static EgameFeeResultListener listener;

	public static void init(Activity activity, String pid, String cpid, EgameFeeResultListener resultListener) {
		Log.i(TAG, "init(" + pid + ", " + cpid + ")");
		listener = resultListener;
	}

	public static void payBySms(Activity activity, int propsindex, String price, String text, String propName,
			boolean confirm, int option) {
		Log.i(TAG, "payBySms(" + propsindex + ", " + price + ", " + text + ", " + propName + ", " + confirm + ", " + option + ")");
		listener.egameFeeFailed();
	}

	public static void GetPropByCDKEY(Activity activity, String cdkey, CheckCDKEY check) {
		Log.i(TAG, "GetPropByCDKEY(" + cdkey + ")");
		check.failed();
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy()");
		listener = null;
	}
}
