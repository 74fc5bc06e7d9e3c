/*
 * Holds one permission row's image, title and description views for reuse.
 */
package app.permission;

import android.widget.ImageView;
import android.widget.TextView;

public final class PermissionItemViewHolder {
  public TextView descriptionView;
  public ImageView imageView;
  public TextView titleView;
}
