/*
 * Fills permission rows from two parallel lists: titles holds a Pair of title and description per
 * row and sets the item count, and icons holds a Drawable at the same index. getView inflates a
 * row once, keeps its views in a PermissionItemViewHolder stored as the row's tag, and refills
 * that holder on reuse.
 */
package app.permission;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.samsung.android.arzone.R;

import java.util.ArrayList;

public final class PermissionItemAdapter extends ArrayAdapter {
  public final Context context;
  public final ArrayList icons;
  public final ArrayList titles;
  public PermissionItemAdapter(Context context, ArrayList titles, ArrayList icons) {
    super(context, R.layout.permission_item, titles);
    this.context = context;
    this.titles = titles;
    this.icons = icons;
  }

  @Override
  public final View getView(int index, View convertView, ViewGroup parent) {
    View row;
    LayoutInflater inflater = LayoutInflater.from(this.context);
    PermissionItemViewHolder permissionViewHolder;
    if (convertView == null) {
      row = inflater.inflate(R.layout.permission_item, parent,
          false);
      permissionViewHolder = new PermissionItemViewHolder();
      permissionViewHolder.imageView = row.findViewById(R.id.image_view);
      permissionViewHolder.titleView = row.findViewById(R.id.title);
      permissionViewHolder.descriptionView = row.findViewById(R.id.description);
      row.setTag(permissionViewHolder);

    } else {
      row = convertView;
      permissionViewHolder = (PermissionItemViewHolder) convertView.getTag();
    }
    // icons needs at least as many entries as titles; the icon is set as the background, not as
    // image content.
    permissionViewHolder.imageView.setBackground((Drawable) icons.get(index));
    permissionViewHolder.titleView.setText((CharSequence) ((Pair) this.titles.get(index)).first);
    permissionViewHolder.descriptionView.setText((CharSequence) ((Pair) this.titles.get(index)).second);
    // Measuring at exactly the name-width dimension with unspecified height lays the text out, so
    // getLayout() has a line count to read.
    permissionViewHolder.descriptionView.measure(
        View.MeasureSpec.makeMeasureSpec((int) this.context.getResources().getDimension(R.dimen.permission_item_name_width), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // Example: three lines with a font spacing of 18.6 px round to 19, giving a minimum height of
    // 57.
    permissionViewHolder.descriptionView.setMinHeight(permissionViewHolder.descriptionView.getLayout().getLineCount()
            * Math.round(permissionViewHolder.descriptionView.getPaint().getFontSpacing()));

    return row;
  }
}
