/*
 * Shows NoteListActivity's notes as FENoteItemView rows, reusing recycled rows and binding each
 * Holder with the activity's current editMode.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import net.privirex.Holder;
import net.privirex.exam10051.views.FENoteItemView;

final class NoteListAdapter extends ArrayAdapter {
    final NoteListActivity activity;

    public NoteListAdapter(NoteListActivity activity, Context context,
            List list) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.activity = activity;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final View getView(int position, View view,
            ViewGroup parent) {
        if (view == null)
            view = new FENoteItemView(getContext());
        // The checked state is applied again on every bind because a recycled row may still show
        // the previous note's box.
        Holder item = (Holder) getItem(position);
        ((FENoteItemView) view).bind(item, activity.editMode);
        ((FENoteItemView) view).setChecked(item.isChecked());
        return view;
    }
}
