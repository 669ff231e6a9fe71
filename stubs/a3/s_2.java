// Stands for an ads-internal result callback (R8 name; a: deliver).
package a3;

public interface s_2 {
    void a(Object result);
}
