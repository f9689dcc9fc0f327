/*
 * Lists running processes other than this app's own, with their labels and icons, and shows memory
 * figures. onCreate fills the shared list once and binds it to the ListView through AppAdapters.
 * The kill button shows a progress dialog, stops each listed process, reports the memory freed,
 * and rescans three seconds later. Each rescan stores the free-memory baseline that the next kill
 * pass compares against.
 */
package com.dranenix.tinytaskmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	/**
	 * Shared with the adapter and only cleared and refilled, never replaced, so the adapter keeps
	 * seeing the current entries.
	 */
	ArrayList<ApplicatiionItems> mApplicatiionItems = new ArrayList<ApplicatiionItems>();
	AppAdapters adapters;
	/**
	 * Free memory in bytes at the last rescan, which the kill pass subtracts from its new reading.
	 */
	long previousMemory;
	TextView mMemoryTextView ;
	Handler handler = new Handler();
	ProgressDialog mDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		new LoadAd(this);
		adapters = new AppAdapters(mApplicatiionItems, this);
		mMemoryTextView = (TextView) findViewById(R.id.txt_memory);
		// Must run after adapters and mMemoryTextView are assigned, since the scan writes to the
		// text view and notifies the adapter.
		getBackgrounProcesses(false);
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapters);
		Button kill_button = (Button) findViewById(R.id.btn_kill);
		kill_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
				// Kept in a field so onDestroy can dismiss a dialog that is still showing.
				mDialog = dialog;
				dialog.setTitle("Tiny Task Manager");
				dialog.setMessage("Cleaning memory please wait");
				dialog.show();
				getBackgrounProcesses(true);
				// The rescan after 3,000 ms rebuilds the list and the baseline from the processes
				// that remain after the kills.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getBackgrounProcesses(false);
						dialog.dismiss();
					}
				}, (3 * 1000));
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Drops a pending rescan and closes the dialog, so neither outlives this screen.
		handler.removeCallbacksAndMessages(null);
		if(mDialog != null)
			mDialog.dismiss();
		super.onDestroy();
	}
	
	@SuppressLint("NewApi")
	private void getBackgrounProcesses(boolean button)
	{
		// Emptied on both paths, and a kill pass doesn't refill it, so the rows stay empty until
		// the delayed rescan.
		mApplicatiionItems.clear();
		ActivityManager actManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memoryInfo);
		List<ActivityManager.RunningAppProcessInfo> listOfProcesses = actManager.getRunningAppProcesses();
		// Only a kill pass leaves this count showing, because a rescan overwrites it with the
		// memory figures.
		mMemoryTextView.setText("Total Processes ("+listOfProcesses.size()+")");
		Drawable d = null;
		ApplicationInfo ai = null;
		PackageManager pack = getPackageManager();
		if(button)
		{
			for(ActivityManager.RunningAppProcessInfo info: listOfProcesses)
			{
				// Skips every process whose name contains this app's package name, so the app
				// never targets itself.
				if(!info.processName.contains(getPackageName()))
				{
					try
					{
						d = pack.getApplicationIcon(info.processName);
						ai = pack.getApplicationInfo(info.processName, 0);
						
					}catch(PackageManager.NameNotFoundException e)
					{
						e.printStackTrace();
					}
					android.os.Process.killProcess(info.pid);
					android.os.Process.sendSignal(info.pid, android.os.Process.SIGNAL_KILL);
					actManager.killBackgroundProcesses(info.processName);
				
				}
			}
			// Free memory read again after the kills, less the free memory stored at the last rescan,
			// in millions of bytes. For example, (1,800,000,000 - 1,500,000,000) / 1,000,000 gives 300.
			actManager.getMemoryInfo(memoryInfo);
			Toast.makeText(getApplicationContext(), (memoryInfo.availMem - previousMemory)/(1000 * 1000) + "MB memory freed", Toast.LENGTH_LONG).show();
		}else
		{
			for(ActivityManager.RunningAppProcessInfo info: listOfProcesses)
			{
				if(!info.processName.contains(getPackageName()))
				{
					// Don't carry the previous process's icon and info over when the lookup fails
					d = null;
					ai = null;
					try
					{
						d = pack.getApplicationIcon(info.processName);
						ai = pack.getApplicationInfo(info.processName, 0);
						
					}catch(PackageManager.NameNotFoundException e)
					{
						e.printStackTrace();
					}
					ApplicatiionItems item = new ApplicatiionItems();
					try
					{
						// Any exception from the label lookup names the row Unknown!, while a null
						// label leaves the name unset.
						if(pack.getApplicationLabel(ai) != null)
							item.setAppName(""+pack.getApplicationLabel(ai));
					}catch(Exception e)
					{
						item.setAppName("Unknown!");
					}
					
					item.setAppIconDrawable(d);
					mApplicatiionItems.add(item);
				}
			}
			previousMemory = memoryInfo.availMem;
			// Total and free memory in MB (millions of bytes), so 2,000,000,000 bytes shows as 2000.
			mMemoryTextView.setText((memoryInfo.totalMem/(1000 * 1000))+" / "+memoryInfo.availMem/(1000 * 1000));
		}
		
		// Runs on both paths, so after a kill pass the ListView shows the emptied list.
		adapters.notifyDataSetChanged();
	}
}
