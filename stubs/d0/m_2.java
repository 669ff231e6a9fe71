// Stands for androidx.core's TypefaceCompatBaseImpl.StyleExtractor as bundled (R8 names; d: getWeight, f: isItalic).
package d0;

public interface m_2 {
    int d(Object font);

    boolean f(Object font);
}
