// Stands for an unidentified library class (R8 name) holding a java.util.logging Logger (c).
package r5;

import java.util.logging.Logger;

public final class c_2 {
    public static Logger c;

    private c_2() {}
}
