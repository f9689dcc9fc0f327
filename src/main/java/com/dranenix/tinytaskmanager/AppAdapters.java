/*
 * Supplies a ListView with one row per ApplicatiionItems entry, showing its app name and icon. The
 * adapter keeps the list it is given by reference, so a caller that refills that same list and
 * then calls notifyDataSetChanged sees the rows follow.
 */
package com.dranenix.tinytaskmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppAdapters extends BaseAdapter {
ArrayList<ApplicatiionItems> mApplicatiionItems;
Context mContext;
	
	public AppAdapters(ArrayList<ApplicatiionItems> mApplicatiionItems,Context mContext) {
		this.mApplicatiionItems = mApplicatiionItems;
		this.mContext = mContext;
	}
	@Override
	public int getCount() {
		return mApplicatiionItems.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A recycled row from the ListView is reused, and only a missing row is inflated; either
		// way both child views are refilled from the entry at index.
		if(view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.view_adapters, null);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
		TextView textView = (TextView)view.findViewById(R.id.textView1);
		textView.setText(mApplicatiionItems.get(index).getAppName());
		imageView.setImageDrawable(mApplicatiionItems.get(index).getAppIconDrawable());
		return view;
	}

}
