// Stands for androidx.concurrent.futures.AbstractResolvableFuture; only its type is used.
package p;

public class h_2 {}
