/*
 * Checks MainActivity's scan, kill and ad banner against the fixture that Device.launch builds.
 * Each test launches a fresh activity, then reads the list rows, the memory line, the killed pids
 * and the latest toast and dialog through Robolectric shadows. The kill test moves the main
 * looper's clock by hand to pin the rescan delay.
 */
package com.dranenix.tinytaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void scanListsOtherProcessesWithMemoryInMegabytes() {
		MainActivity activity = Device.launch();
		// Four processes give three rows: the app's own :remote process is left out, and
		// unlabelled beta and uninstalled gone both show Unknown!. Index 2 is gone, which has no
		// icon.
		assertEquals(Arrays.asList("Alpha", "Unknown!", "Unknown!"), Device.rows(activity));
		assertNotNull(activity.mApplicatiionItems.get(0).getAppIconDrawable());
		assertNull(activity.mApplicatiionItems.get(2).getAppIconDrawable());
		assertEquals("2000 / 1500", memoryLine(activity));
	}

	@Test
	public void killStopsOtherProcessesThenRescansAfterThreeSeconds() {
		MainActivity activity = Device.launch();
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ShadowActivityManager am = shadowOf(manager);
		// Copied before the click so it can be trimmed afterwards and fed back as the processes
		// still alive at rescan.
		List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<ActivityManager.RunningAppProcessInfo>(manager.getRunningAppProcesses());
		// Free memory rises from 1500 to 1800, so the toast should report 300MB freed.
		Device.setMemory(am, 1800);
		activity.findViewById(R.id.btn_kill).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(ShadowProcess.wasKilled(101) && ShadowProcess.wasKilled(102) && ShadowProcess.wasKilled(103));
		assertFalse(ShadowProcess.wasKilled(104));
		// The last package passed to killBackgroundProcesses is expected to be gone, the final
		// foreign process in list order.
		assertEquals("com.example.gone", am.getBackgroundPackage());
		assertEquals("300MB memory freed", ShadowToast.getTextOfLatestToast());
		// Dropping alpha leaves beta, gone and the remote process, so the rescan should show two
		// Unknown! rows.
		running.remove(0);
		am.setProcesses(running);
		// 2999 ms then 1 ms: the dialog must still show just before 3000 ms and close at exactly
		// 3000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertTrue(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("Unknown!", "Unknown!"), Device.rows(activity));
		assertEquals("2000 / 1800", memoryLine(activity));
	}

	@Test
	public void adBannerLoadsWithAdUnitId() {
		MainActivity activity = Device.launch();
		AdView adView = (AdView) activity.findViewById(R.id.adView);
		assertEquals(activity.getString(R.string.ad_unit), adView.adUnitId);
		// A non-null request shows loadAd was called.
		assertNotNull(adView.request);
	}

	private static String memoryLine(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.txt_memory)).getText().toString();
	}
}
