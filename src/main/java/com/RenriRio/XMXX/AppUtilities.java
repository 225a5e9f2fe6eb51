/*
 * Static helpers: a random UUID string, and a check for the device model "Nexus 4".
 */
package com.RenriRio.XMXX;

import android.os.Build;

import java.util.UUID;

public class AppUtilities {
	public static String genUUID() {
		return UUID.randomUUID().toString();
	}
	public static boolean isNexus4() {
		return Build.MODEL.equals("Nexus 4");
	}
}
