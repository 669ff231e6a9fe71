// Stands for play-services-base's RemoteCall (R8 names; b: accept).
package d3;

public interface d_2 {
    void b(r3.i_2 client, Object taskSource);
}
