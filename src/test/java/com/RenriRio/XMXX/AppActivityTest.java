/*
 * Robolectric tests that drive AppActivity through its buy and gift-code entry points and check
 * which native callbacks follow, as recorded in ShadowAppActivity's static calls list. By default
 * billing is the EgameFee stub, which refuses every payment and every code. Tests configured with
 * AnsweringBilling swap in a shadow whose answer is set through static fields before each call.
 * Every test starts from an activity that launch has already set up, so billing init has run
 * before the test body.
 */
package com.RenriRio.XMXX;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.egameplug.CheckCDKEY;
import com.egameplug.EgameFee;
import com.egameplug.EgameFeeResultListener;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/** Test-only billing that answers as the test says: paid, cancelled, sent, or a redeemed prop. */
	@Implements(EgameFee.class)
	public static class AnsweringBilling {
		/**
		 * Captured from the activity's init call during setup; payBySms hands it to payAnswer,
		 * which must be set before any buy.
		 */
		static EgameFeeResultListener listener;
		static Consumer<EgameFeeResultListener> payAnswer;
		static String redeemedProp;

		/**
		 * Unlike the stub, this shadow logs nothing, so the EgameFee log tag stays empty in tests
		 * that use it.
		 */
		@Implementation
		protected static void init(Activity activity, String pid, String cpid, EgameFeeResultListener l) {
			listener = l;
		}

		@Implementation
		protected static void payBySms(Activity activity, int propsindex, String price, String text,
				String propName, boolean confirm, int option) {
			payAnswer.accept(listener);
		}

		@Implementation
		protected static void GetPropByCDKEY(Activity activity, String cdkey, CheckCDKEY check) {
			// The price is always 15, which is why the success toast in
			// redeemedPropNameDecidesTheItem quotes 15.
			check.success(redeemedProp, "15");
		}
	}

	private ActivityController<AppActivity> app;

	@Before
	public void launch() {
		app = Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * The calls list is static and outlives each job, so it is cleared first. Idling the main
	 * looper lets anything the job posted run, and copying keeps later calls out of the result.
	 */
	private List<String> nativeCallsAfter(Runnable job) {
		ShadowAppActivity.calls.clear();
		job.run();
		shadowOf(getMainLooper()).idle();
		return List.copyOf(ShadowAppActivity.calls);
	}

	@Test
	public void launcherStartsTheGameAndBillingIsInitialisedAndClosed() {
		AppActivity game = app.get();
		Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		assertSame(game, AppActivity.getInstance());
		// Destroying first makes onDestroy the last EgameFee log entry. Init, with the ids as
		// AppActivity passes them, is the first.
		app.destroy();
		List<ShadowLog.LogItem> billing = ShadowLog.getLogsForTag("EgameFee");
		assertEquals("init(YOUR_PID, YOUR_CPID)", billing.get(0).msg);
		assertEquals("onDestroy()", billing.get(billing.size() - 1).msg);
	}

	@Test
	public void unpaidBuyFailsAndAnIndexOutsideTheItemsReachesNoBilling() {
		AppActivity game = app.get();
		// Index 11 makes no native call, and the single log entry (init) shows that payBySms was
		// never reached. Index 10 does reach the stub, whose failed answer becomes
		// nativePayFailed.
		assertEquals(List.of(), nativeCallsAfter(() -> game.cocos2dx_BuyActivity(11)));
		assertEquals(1, ShadowLog.getLogsForTag("EgameFee").size());
		assertEquals(List.of("nativePayFailed()"), nativeCallsAfter(() -> game.cocos2dx_BuyActivity(10)));
	}

	@Test
	@Config(shadows = AnsweringBilling.class)
	public void eachBillingAnswerReachesTheNativeSide() {
		AppActivity game = app.get();
		// Succeed maps to nativePaySuccess and cancel to nativePayFailed, while a bare SMS-sent
		// answer makes no native call.
		AnsweringBilling.payAnswer = l -> l.egameFeeSucceed(3, "", null);
		assertEquals(List.of("nativePaySuccess()"), nativeCallsAfter(() -> game.cocos2dx_BuyActivity(3)));
		AnsweringBilling.payAnswer = EgameFeeResultListener::egameFeeCancel;
		assertEquals(List.of("nativePayFailed()"), nativeCallsAfter(() -> game.cocos2dx_BuyActivity(3)));
		AnsweringBilling.payAnswer = l -> l.egameFeeSmsSendSucceed(3, "", null);
		assertEquals(List.of(), nativeCallsAfter(() -> game.cocos2dx_BuyActivity(3)));
	}

	@Test
	public void refusedCodeFails() {
		// The stub always refuses a code, so AppActivity reports failure to the native side and
		// shows its error toast.
		assertEquals(List.of("nativeExcodeFailed()"), nativeCallsAfter(() -> app.get().cocos2dx_Excode("AB12")));
		assertEquals("兑换码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = AnsweringBilling.class)
	public void redeemedPropNameDecidesTheItem() {
		AppActivity game = app.get();
		// The prop name alone picks the item. This name maps to index 4 and is quoted in the toast
		// with the fixed price 15, while the unrecognised name below fails with a different toast.
		AnsweringBilling.redeemedProp = "180个钻石";
		assertEquals(List.of("nativeExcodeSuccess(4)"), nativeCallsAfter(() -> game.cocos2dx_Excode("AB12")));
		assertEquals("恭喜您已免费兑换价值15元的180个钻石", ShadowToast.getTextOfLatestToast());
		AnsweringBilling.redeemedProp = "1000个钻石";
		assertEquals(List.of("nativeExcodeFailed()"), nativeCallsAfter(() -> game.cocos2dx_Excode("AB12")));
		assertEquals("您的兑换码未能识别，请联系客服", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpackErrorShowsDecRawsoError() throws Exception {
		java.lang.reflect.Field field = AppActivity.class.getDeclaredField("mDecRawsoHdl");
		field.setAccessible(true);
		Handler decRawsoHandler = (Handler) field.get(app.get());
		// Message 54321 with arg1 3 shows no dialog. Message 54322 with the same arg1 shows one
		// whose text follows the DecRawso stub's ShowError format, with arg1 as the code.
		decRawsoHandler.obtainMessage(54321, 3, 0).sendToTarget();
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		decRawsoHandler.obtainMessage(54322, 3, 0).sendToTarget();
		shadowOf(getMainLooper()).idle();
		assertEquals("DecRawso error 3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
