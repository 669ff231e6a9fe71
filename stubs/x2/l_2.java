// Stands for the ads library's service holder (R8 names; A: the instance, c: its ping utility); no job reaches it.
package x2;

public class l_2 {
    public static l_2 A;
    public a3.p0_2 c;
}
