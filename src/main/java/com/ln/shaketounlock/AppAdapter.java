/*
 * Binds a list of AppItem entries to rows inflated from app_item, setting each row's title and
 * description text views from the item at that position.
 */
package com.ln.shaketounlock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Shows each AppItem's title and description in an app_item row. */
public class AppAdapter extends ArrayAdapter<AppItem> {

	public AppAdapter(Context context, ArrayList<AppItem> items) {
		super(context, R.layout.app_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when the list offers no recycled view; a recycled row keeps its old
		// texts, so both fields are set again on every call.
		if (convertView == null) {
			// Passing parent with false gives the row its layout params without attaching it,
			// since the list adds the row itself.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.app_item, parent,
					false);
		}
		AppItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.description)).setText(item.getDescription());
		return convertView;
	}
}
