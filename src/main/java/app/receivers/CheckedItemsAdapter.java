/*
 * Shows a string array in a ListView and, as each row view is built, marks it checked when the
 * holder's checkedItems array flags that position.
 */
package app.receivers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import android.widget.ListView;

public final class CheckedItemsAdapter extends ArrayAdapter {
    public final CheckedItemsHolder holder;
    public final ListView listView;

    public CheckedItemsAdapter(CheckedItemsHolder holder, Context context, int resource, CharSequence[] items, ListView listView) {
        super(context, resource, android.R.id.text1, items);
        this.holder = holder;
        this.listView = listView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean[] checkedItems = this.holder.checkedItems;
        // A null array skips marking. A non-null array shorter than the item list throws for any
        // later position. Rows are only ever set checked here, never unchecked.
        if (checkedItems != null && checkedItems[position]) {
            this.listView.setItemChecked(position, true);
        }
        return view;
    }
}
