/*
 * Supplies the two identifiers that AppActivity passes to EgameFee.init.
 */
package com.RenriRio.XMXX;

public class AppOptions {
	public static String PID = "YOUR_PID";
	public static String CPID = "YOUR_CPID";
}
