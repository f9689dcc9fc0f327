/*
 * Builds a simulated device under Robolectric and launches MainActivity on it, so a manual run and
 * the tests see the same fixture. launch installs two packages, registers four running processes
 * and a memory reading, then starts the activity from the app's own launcher intent. rows reads
 * each list row's text back through the adapter. setMemory can be called again after launch to
 * change the next memory reading.
 */
package com.dranenix.tinytaskmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

/** The start: plays the device's part, launches MainActivity with the launcher intent and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Device {

	@Test
	public void start() {
		// Prints rather than asserts, so the output shows what the screen holds right after first
		// launch.
		Activity activity = launch();
		System.out.println(((TextView) activity.findViewById(R.id.txt_memory)).getText());
		for (String row : rows(activity))
			System.out.println(row);
	}

	static MainActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		install("com.example.alpha", "Alpha");
		shadowOf(app.getPackageManager()).setApplicationIcon("com.example.alpha", new ColorDrawable(Color.BLUE));
		// Beta gets no label and no icon; only alpha's icon is set, so each row fallback is
		// exercised.
		install("com.example.beta", null);
		ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
		// Pid 103 names a package that is never installed and 104 is a process of this app itself,
		// so the scan sees three foreign processes and one of its own.
		am.setProcesses(Arrays.asList(process(101, "com.example.alpha"), process(102, "com.example.beta"),
				process(103, "com.example.gone"), process(104, app.getPackageName() + ":remote")));
		setMemory(am, 1500);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static void setMemory(ShadowActivityManager am, long freeMegabytes) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// Decimal megabytes: 2000 * 1000 * 1000 bytes is 2000 total, and 1500 free gives availMem
		// 1,500,000,000, which the tests expect shown as "2000 / 1500".
		memory.totalMem = 2000L * 1000 * 1000;
		memory.availMem = freeMegabytes * 1000 * 1000;
		am.setMemoryInfo(memory);
	}

	static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.textView1)).getText().toString());
		return rows;
	}

	private static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// A null label leaves the package with no name to show.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static ActivityManager.RunningAppProcessInfo process(int pid, String name) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.pid = pid;
		info.processName = name;
		return info;
	}
}
