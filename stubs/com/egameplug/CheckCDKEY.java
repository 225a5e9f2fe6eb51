// Stand-in for the SMS billing SDK: the answer to a gift code.
package com.egameplug;

public interface CheckCDKEY {
	void success(String propName, String price);

	void failed();
}
