// Stands for the ads library's tagging JavaScript interface (R8 name; getClickSignals: the click signals for a
// string); no job reaches it.
package g3;

public abstract class a_2 {
    public abstract String getClickSignals(String str);
}
