/*
 * Looks up the permission dialog's message text and permission list once, from a root view that is
 * already inflated.
 */
package databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.arzone.R;

/** View binding of layout permission_dialog (what the binding compiler would generate). */
public final class PermissionDialogBinding {
    public final View root;
    public final TextView messageText;
    public final ListView permissionList;

    private PermissionDialogBinding(View root) {
        this.root = root;
        // findViewById returns null when the root has no view with that id. bind does not check
        // for this, so a wrong layout only shows up when a field is used.
        this.messageText = root.findViewById(R.id.message_text);
        this.permissionList = root.findViewById(R.id.permission_list);
    }

    public static PermissionDialogBinding bind(View root) {
        return new PermissionDialogBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
