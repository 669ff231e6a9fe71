// Stands for AbstractResolvableFuture.Waiter; only its type is used.
package p;

public class g_2 {}
