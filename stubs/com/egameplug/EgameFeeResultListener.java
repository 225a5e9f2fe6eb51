// Stand-in for the SMS billing SDK: the result of a payment.
package com.egameplug;

public interface EgameFeeResultListener {
	void egameFeeSucceed(int propsindex, String paycode, EgameFeeChannel payChannel);

	void egameFeeCancel();

	void egameFeeFailed();

	void egameFeeSmsSendSucceed(int propsindex, String paycode, EgameFeeChannel payChannel);
}
