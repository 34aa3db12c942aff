/*
 * Backs the all-apps ListView with a flat list of section and app items that setItems hands in
 * whole. getView builds each item's view: a SectionItem becomes a bare TextView in the theme
 * colour, and an AppItem becomes a horizontal LinearLayout holding an icon frame and a one-line
 * label. A caller can therefore tell the two kinds apart by the view's class, as
 * AllAppsPageTest.rows does.
 */
package com.teltavo.shadehitechlauncher;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.customViews.FragmentTwoIconViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-apps list: a letter row heads each section, followed by its app rows. Rows are built in
 * code; an app row carries the "activity##package" it launches and the app's label as tags.
 */
public class AppListAdapter extends BaseAdapter
{
	/**
	 * A marker type. getView treats every item that is not a SectionItem as an AppItem and casts
	 * it.
	 */
	public interface ListItem
	{
	}

	public static class SectionItem implements ListItem
	{
		final String letter;

		public SectionItem(String letter)
		{
			this.letter = letter;
		}
	}

	public static class AppItem implements ListItem
	{
		final AppInfo appInfo;

		public AppItem(AppInfo appInfo)
		{
			this.appInfo = appInfo;
		}
	}

	/**
	 * The list starts empty, so getCount is 0 until the first setItems.
	 */
	private List<ListItem> items = new ArrayList<>();

	public void setItems(List<ListItem> items)
	{
		// The list is kept by reference, not copied, and notifyDataSetChanged makes the ListView
		// ask for its rows again.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// An item's id is its position, so the id and position that item listeners receive are
		// always equal.
		return position;
	}

	/**
	 * Letter rows are neither tapped nor long-pressed.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		// Only app rows answer taps and long presses.
		return items.get(position) instanceof AppItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Context context = parent.getContext();
		// 154 px rows on a 1080 px wide screen.
		int rowHeight = MainActivity.screenWidth / 7;
		ListItem item = items.get(position);

		// Each call builds a new view and leaves convertView unused.
		if (item instanceof SectionItem)
		{
			TextView letterView = new TextView(context);
			letterView.setText(((SectionItem) item).letter);
			letterView.setTextColor(Color.parseColor("#" + MainActivity.themeColor));
			// The left indent is a quarter of a row, for example 154 / 4 = 38 px on a 1080 px
			// screen, and the text size is half a row, 77.
			letterView.setPadding(rowHeight / 4, 0, 0, 0);
			LauncherUtils.applyTextStyle(context, rowHeight / 2, letterView, true);
			return letterView;
		}

		AppInfo appInfo = ((AppItem) item).appInfo;
		// For example "com.example.maps.Main##com.example.maps": the activity first, then the
		// package.
		String activityAndPackage = appInfo.getActivityName() + "##" + appInfo.getPackageName();

		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// Both tags are keyed by string resource ids, so a tap or long-press handler can read the
		// launch target and the label from the row view itself.
		row.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, activityAndPackage);
		row.setTag(R.string.ALL_APP_APP_NAME, appInfo.getLabel());

		LinearLayout iconFrame = new FragmentTwoIconViews(context);
		// The frame is a square one row high, and the icon inside it is half that, for example 77
		// x 77 px centred in 154 x 154.
		iconFrame.setLayoutParams(new LinearLayout.LayoutParams(rowHeight, rowHeight));
		iconFrame.setGravity(Gravity.CENTER);
		// A background makes the frame draw itself.
		iconFrame.setBackgroundColor(Color.TRANSPARENT);
		row.addView(iconFrame);

		ImageView icon = new ImageView(context);
		icon.setLayoutParams(new LinearLayout.LayoutParams(rowHeight / 2, rowHeight / 2));
		LauncherUtils.setTileIcon(context, icon, activityAndPackage);
		iconFrame.addView(icon);

		TextView name = new TextView(context);
		name.setText(appInfo.getLabel());
		name.setTextColor(Color.WHITE);
		// The label stays on one line and is cut with an ellipsis at the end, so every app row
		// keeps the same height.
		name.setSingleLine(true);
		name.setEllipsize(TextUtils.TruncateAt.END);
		LauncherUtils.applyTextStyle(context, MainActivity.screenWidth / 20, name, true);
		row.addView(name);
		return row;
	}
}
