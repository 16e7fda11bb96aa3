/*
 * Builds the rows of the More screen's menu from MoreItem entries, choosing a layout by item type.
 * Every row's clicks go to MoreActivity, which tells rows apart by the tag taken from item.tag.
 * Type 5 rows use the blank layout and are disabled.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class MoreMenuAdapter extends ArrayAdapter {
    final MoreActivity activity;

    public MoreMenuAdapter(MoreActivity activity, Context context,
            List list) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.activity = activity;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent) {
        MoreItem item = (MoreItem) getItem(position);
        // A fresh view is inflated on every call, and convertView is not reused.
        View view = null;
        // Types 1 to 4 pick the top, bottom, middle and single layouts in that order, and type 5
        // picks the blank one.
        switch (item.getType()) {
            case 1:
                view = View.inflate(getContext(), R.layout.listview_item_top,
                        null);
                break;

            case 2:
                view = View.inflate(getContext(),
                        R.layout.listview_item_bottom, null);
                break;

            case 3:
                view = View.inflate(getContext(),
                        R.layout.listview_item_middle, null);
                break;

            case 4:
                view = View
                        .inflate(getContext(), R.layout.listview_item_single,
                                null);
                break;

            case 5:
                view = View
                        .inflate(getContext(), R.layout.listview_item_blank,
                                null);
                break;
            default:

                break;
        }
        // Clicks go to the activity itself rather than to the list's item listener, so the tag is
        // what identifies the row.
        view.setTag(item.tag);
        view.setOnClickListener(activity);
        TextView widget = (TextView) view
                .findViewById(R.id.listview_item_text);
        widget.setText(item.getText());
        // The indicator and the icon are shown only when the chosen layout contains them, so
        // layouts without them still work.
        if (item.isIndicatorVisible()) {
            View indicatorView = view
                    .findViewById(R.id.listview_item_indicator);
            if (indicatorView != null) {
                indicatorView.setVisibility(View.VISIBLE);
            }
        }
        // An icon resource id of zero or less means the row has no icon.
        if (item.getIconResId() > 0) {
            ImageView icon = (ImageView) view
                    .findViewById(R.id.listview_item_icon);
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.getIconResId());
            }
        }
        return view;
    }

    /**
     * Type 5 rows cannot be selected. Because areAllItemsEnabled returns false, the list asks this
     * method row by row.
     */
    @Override
    public final boolean isEnabled(int position) {
        MoreItem item = (MoreItem) getItem(position);
        return item.getType() != 5;
    }
}
