// Stands for androidx.appcompat.view.menu.MenuPresenter.Callback as bundled (R8 names; b: onCloseMenu, h: onOpenSubMenu).
package j;

public interface b0_2 {
    void b(o_2 menu, boolean allMenusAreClosing);

    boolean h(o_2 menu);
}
