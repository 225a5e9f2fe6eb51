/*
 * Connects the game to the EgameFee SMS billing plugin and reports the results back through four
 * static native methods. cocos2dx_BuyActivity takes a product index and queues it to mHandler,
 * which turns it into a payBySms call. The listener registered in onCreate reports each payment
 * outcome through nativePaySuccess or nativePayFailed. cocos2dx_Excode redeems a code, maps the
 * returned prop name back to the same index table, and reports the result on the UI thread.
 * onCreate waits for DecRawso before calling super.onCreate.
 */
package com.RenriRio.XMXX;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.egameplug.CheckCDKEY;
import com.egameplug.EgameFee;
import com.egameplug.EgameFeeChannel;
import com.egameplug.EgameFeeResultListener;
import com.library.decrawso.DecRawso;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Set to the running activity in onCreate; getInstance builds a bare instance only if nothing
	 * is set yet.
	 */
	public static AppActivity Instance=null;
	public AppActivity(){
		
	}
	
	/**
	 * Handles only what 54322, asking DecRawso to show its error for code arg1; other messages are
	 * ignored.
	 */
	private Handler mDecRawsoHdl = new Handler(){
    	public void handleMessage(Message msg) {
    		switch(msg.what) {
    			case 54322:
    				DecRawso.GetInstance().ShowError(AppActivity.this, msg.arg1);
    				break;
    			default:
    		}
    	}
    };
	
	/**
	 * Turns an index from 0 to 10 into a payBySms call, with the index passed on as the props
	 * index; for example, 3 charges "10" for 100 diamonds. Other indices do nothing and fire no
	 * callback.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				//新手礼包
				EgameFee.payBySms(AppActivity.this, msg.what,"0.1", "10个钻石","新手礼包", true, 48);
				break;
			case 1:
				EgameFee.payBySms(AppActivity.this, msg.what,"3", "25个钻石","25个钻石", true, 48);
				break;
			case 2:
				EgameFee.payBySms(AppActivity.this, msg.what,"6", "55个钻石","55个钻石", true, 48);
				break;
			case 3:
				EgameFee.payBySms(AppActivity.this, msg.what,"10", "100个钻石","100个钻石", true, 48);
				break;
			case 4:
				EgameFee.payBySms(AppActivity.this, msg.what,"15", "180个钻石","180个钻石", true, 48);
				break;
			case 5:
				EgameFee.payBySms(AppActivity.this, msg.what,"30", "400个钻石","400个钻石", true, 48);
				break;
			case 6:
				// Reuses index 4's price and item under a different name, so redemption must match
				// on the last argument.
				EgameFee.payBySms(AppActivity.this, msg.what,"15", "180个钻石","限时优惠礼包", true, 48);
				break;
			case 7:
				EgameFee.payBySms(AppActivity.this, msg.what,"8", "160个钻石","感恩礼包", true, 48);
				break;
			case 8:
				EgameFee.payBySms(AppActivity.this, msg.what,"6", "4次","幸运大转盘", true, 48);
				break;
			case 9:
				EgameFee.payBySms(AppActivity.this, msg.what,"16", "180个钻石、5个炸弹、5个刷子和5个旋转","每日礼包", true, 48);
				break;
			case 10:
				EgameFee.payBySms(AppActivity.this, msg.what,"18", "剩余8张命运卡片上的所有奖励(等值260钻石)","命运卡片", true, 48);
				break;
			default:
				break;
			}
		}
	};

	public void cocos2dx_BuyActivity(int ndx){
		// Posting to mHandler runs payBySms on the thread that created the activity, whatever
		// thread calls this method.
		mHandler.obtainMessage(ndx).sendToTarget();
	}
	
	public void cocos2dx_Excode(String excode){
		Log.i("cocos2dx_Excode", "Code: " + excode);
		EgameFee.GetPropByCDKEY(this, excode, new CheckCDKEY(){
			@Override
			public void success(final String propName, final String price) {
				// The Toasts and native calls run inside runOnUiThread.
				AppActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						int ndx = -1;
						// Reverses mHandler's table by matching the last payBySms argument, so
						// "感恩礼包" gives 7; any unlisted name leaves ndx at -1.
						if (propName.equals("新手礼包"))
							ndx = 0;
						else if (propName.equals("25个钻石"))
							ndx = 1;
						else if (propName.equals("55个钻石"))
							ndx = 2;
						else if (propName.equals("100个钻石"))
							ndx = 3;
						else if (propName.equals("180个钻石"))
							ndx = 4;
						else if (propName.equals("400个钻石"))
							ndx = 5;
						else if (propName.equals("限时优惠礼包"))
							ndx = 6;
						else if (propName.equals("感恩礼包"))
							ndx = 7;
						else if (propName.equals("幸运大转盘"))
							ndx = 8;
						else if (propName.equals("每日礼包"))
							ndx = 9;
						else if (propName.equals("命运卡片"))
							ndx = 10;
						// An unrecognised name counts as a failed redemption even though the
						// plugin reported success.
						if (ndx < 0) {
							AppActivity.nativeExcodeFailed();
							Log.i("cocos2dx_Excode.success", "兑换失败，未找到对应的计费点 " + propName);
							Toast.makeText(AppActivity.this, "您的兑换码未能识别，请联系客服", Toast.LENGTH_LONG).show();
						} else {
							AppActivity.nativeExcodeSuccess(ndx);
							Log.i("cocos2dx_Excode.success", "兑换成功");
							Toast.makeText(AppActivity.this, "恭喜您已免费兑换价值" + price + "元的" + propName, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
			
			@Override
			public void failed() {
				AppActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						AppActivity.nativeExcodeFailed();
						Log.i("success.failed", "兑换失败");
						Toast.makeText(AppActivity.this, "兑换码错误", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
		});
	}
	
	//生成单例
	public static Object getInstance(){
		// Such an instance has not gone through onCreate.
		if(Instance==null){
			Instance= new AppActivity();	
		}
		return Instance;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Decoding finishes before super.onCreate starts the base activity, and any errors come
		// back through mDecRawsoHdl.
		DecRawso.NewInstance(this,  mDecRawsoHdl, true);
		DecRawso.GetInstance().waitdecoding();
        super.onCreate(savedInstanceState);
        // Replaces any instance that getInstance created earlier.
        Instance=this;
        // A cancel counts as a failure, and an SMS-sent event only logs. nativePaySuccess receives
        // no props index.
        EgameFee.init(this, AppOptions.PID, AppOptions.CPID, new EgameFeeResultListener() {   
			@Override
			public void egameFeeSucceed(int propsindex, String paycode,
					EgameFeeChannel payChannel) {
				System.out.println("egameFeeSucceed");
				AppActivity.nativePaySuccess();
			}
			@Override
			public void egameFeeCancel() {
				System.out.println("egameFeeCancel");
				//缺省处理
				AppActivity.nativePayFailed();
			}
			@Override
			public void egameFeeFailed() {
				System.out.println("egameFeeFailed");
				//缺省处理
				AppActivity.nativePayFailed();
			}
			@Override
			public void egameFeeSmsSendSucceed(int propsindex, String paycode, EgameFeeChannel payChannel) {
				System.out.println("egameFeeSmsSendSucceed");
			}
        });
    }
	@Override
	protected void onDestroy() {
		// The plugin is shut down before the base activity is destroyed.
		EgameFee.onDestroy(this);
		super.onDestroy();
	}

	//定义消息回调函数
	private static native void nativePaySuccess();
	private static native void nativePayFailed();
	private static native void nativeExcodeSuccess(int ndx);
	private static native void nativeExcodeFailed();
}
