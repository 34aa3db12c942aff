/*
 * Backs the app picker list. Each row shows one app's label and icon from filteredItems, and
 * tapping a row passes its position to selectItem, which binds that app to the tile and closes the
 * picker. AppFilter reads allItems and replaces filteredItems, and getCount and getView then see
 * the new list. Row sizes follow BindAppActivity.screenWidth, so that static must be set before
 * rows are drawn.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.AppInfo;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;

import java.util.ArrayList;

@SuppressLint({"DefaultLocale", "InflateParams"})
public class AppListAdapter extends BaseAdapter implements Filterable {

    ArrayList<AppInfo> allItems;       // Holds the complete set of original items
    ArrayList<AppInfo> filteredItems;  // Holds the items currently displayed
    Context context;

    // Only 0 makes getView build rows; any other value returns convertView unchanged.
    int mode;
    int viewType;

    public AppListAdapter(
            ArrayList<AppInfo> list, Context ctxt, int mode, int viewType) {

        this.allItems = list;
        // Both fields start as the same list object, so allItems is non-null from the start unless
        // a null list is passed.
        this.filteredItems = list;
        context = ctxt;
        this.mode = mode;
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new AppFilter(this);
    }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (mode == 0) {

            ViewHolder holder;

            // A row is inflated only when no recycled view is offered. Its child views are looked
            // up once and kept in a ViewHolder stored as the view's tag, so recycled rows skip the
            // lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.bindapp_listitem, null);
                holder = new ViewHolder();
                holder.container = convertView
                        .findViewById(R.id.llContainer);
                holder.nameView = convertView
                        .findViewById(R.id.app_name_tv);
                holder.iconView = convertView
                        .findViewById(R.id.allapp_icon_iv);
                holder.frame = convertView.findViewById(R.id.allappsframe);


                // Sizes come from the screen width. With screenWidth 1080, the text size is 54,
                // the frame is 154 pixels square (1080/7 in integer division) and the icon is 60
                // pixels square, centred in the frame.
                LauncherUtils.applyTextStyle(context, (BindAppActivity.screenWidth / 20),
                        holder.nameView, true);

                holder.frame.setLayoutParams(new LinearLayout.LayoutParams(BindAppActivity.screenWidth / 7, BindAppActivity.screenWidth / 7));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BindAppActivity.screenWidth / 18, BindAppActivity.screenWidth / 18);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iconView.setLayoutParams(params);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                holder.nameView.setSingleLine(true);
                holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
                holder.nameView.setText(filteredItems.get(position).getLabel());

                // The icon key joins the activity and package names with "##", the same form that
                // selectItem passes to replaceTileApp.
                LauncherUtils.setTileIcon(context, holder.iconView, filteredItems.get(position).getActivityName() + "##" + filteredItems.get(position).getPackageName());
                LauncherUtils.applyTextStyle(context,
                        (BindAppActivity.screenWidth / 20), holder.nameView, true);

                // The listener is replaced on every bind because a recycled row may now show a
                // different position.
                holder.container.setOnClickListener(new AppItemClickListener(this, position));

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

        }

        return convertView;
    }

    // Binds the app at a position of filteredItems (the shown list, not allItems) to the tile,
    // then finishes the activity held in BindAppActivity.currentActivity.
    final void selectItem(int position) {
        String appname = filteredItems.get(position).getLabel();
        String activityAndPackage = filteredItems.get(position).getActivityName() + "##" + filteredItems.get(position).getPackageName();
        LauncherUtils.replaceTileApp(context, activityAndPackage, appname);
        BindAppActivity.currentActivity.finish();
    }

    public class ViewHolder {
        TextView nameView;
        ImageView iconView;
        LinearLayout container;
        RelativeLayout frame;
    }

}
