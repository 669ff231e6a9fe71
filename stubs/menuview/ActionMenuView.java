// Stands for androidx.appcompat.widget.ActionMenuView as bundled, with the R8 name of its presenter field (G:
// mPresenter, package-private in the served class); no job reaches it.
package menuview;

public class ActionMenuView {
    public androidx.appcompat.widget.m_2 G;
}
