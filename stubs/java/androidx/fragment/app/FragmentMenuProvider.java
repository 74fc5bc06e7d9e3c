// Stand-in for FragmentManager's menu provider (fragment 1.5+; fragment 1.4.1, which the build
// uses, has none): menus is the manager side, whose dispatch methods drop their menu arguments as
// in TaskHolder mode 12.
package androidx.fragment.app;

public final class FragmentMenuProvider {
    public final Menus menus;

    public FragmentMenuProvider(Menus menus) {
        this.menus = menus;
    }

    public interface Menus {
        boolean dispatchOptionsItemSelected();

        void dispatchOptionsMenuClosed();
    }
}
