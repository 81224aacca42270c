/*
 * Checks Util's null-or-empty string test and its debuggable check, driving the latter through the
 * FLAG_DEBUGGABLE bit of the package info that Robolectric's package manager keeps for the app.
 */
package jp.co.quasavo.unko;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void nullAndEmptyAreNullOrZeroLength() {
		assertTrue(Util.isNullOrZeroLength(null));
		assertTrue(Util.isNullOrZeroLength(""));
		assertFalse(Util.isNullOrZeroLength("a"));
	}

	@Test
	public void debuggableFollowsTheInstalledFlag() {
		Context context = Play.context();
		assertFalse(Util.isDebuggable(context));
		// Turns the debuggable bit on for the installed package, so the next call must report
		// true.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		assertTrue(Util.isDebuggable(context));
		// A package name that is not installed must give false instead of throwing.
		assertFalse("not installed", Util.isDebuggable(new ContextWrapper(context) {
			@Override
			public String getPackageName() {
				return "jp.co.quasavo.missing";
			}
		}));
	}
}
