// Stands for AppCompatDelegateImpl.PanelFeatureState as bundled (R8 names; a: featureId, h: menu).
package e;

public class n0_2 {
    public int a;
    public j.o_2 h;
}
