// Stands for AbstractResolvableFuture.Listener; only its type is used.
package p;

public class d_2 {}
