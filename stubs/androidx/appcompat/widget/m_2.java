// Stands for androidx.appcompat.widget.ActionMenuPresenter as bundled (R8 names; r: callback, p: menu,
// f: isOverflowMenuShowing); no job reaches it.
package androidx.appcompat.widget;

public abstract class m_2 {
    public j.b0_2 r;
    public j.o_2 p;

    public abstract boolean f();
}
