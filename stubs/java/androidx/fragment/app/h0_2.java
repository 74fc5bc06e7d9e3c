// Stand-in for FragmentManager's menu provider (fragment 1.5+; fragment 1.4.1, which the build
// uses, has none): a is the manager side, o = dispatchOptionsItemSelected and
// s = dispatchOptionsMenuClosed, their menu arguments dropped as in TaskHolder mode 12.
package androidx.fragment.app;

public final class h0_2 {
    public final Menus a;

    public h0_2(Menus a) {
        this.a = a;
    }

    public interface Menus {
        boolean o();

        void s();
    }
}
