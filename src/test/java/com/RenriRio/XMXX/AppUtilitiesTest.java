/*
 * Checks that genUUID returns 36-character version-4 UUID strings that differ between calls, and
 * that isNexus4 is true only for the exact model string.
 */
package com.RenriRio.XMXX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppUtilitiesTest {
	@Test
	public void genUUIDGivesDistinctVersion4Uuids() {
		String uuid = AppUtilities.genUUID();
		assertEquals(36, uuid.length());
		assertEquals(4, UUID.fromString(uuid).version());
		assertNotEquals(uuid, AppUtilities.genUUID());
	}

	@Test
	public void isNexus4MatchesTheModelExactly() {
		// setModel changes Build.MODEL, which Robolectric resets between tests; the lowercase
		// variant failing shows the match is case-sensitive.
		ShadowBuild.setModel("Nexus 4");
		assertTrue(AppUtilities.isNexus4());
		ShadowBuild.setModel("nexus 4");
		assertFalse(AppUtilities.isNexus4());
	}
}
