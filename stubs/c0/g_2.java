// Stands for androidx.core.provider.FontsContractCompat.FontInfo as bundled (R8 names; b: weight, c: italic).
package c0;

public class g_2 {
    public int b;
    public boolean c;
}
