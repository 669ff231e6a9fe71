// Stands for a second copy of Guava's AbstractFuture (androidx.work's); only its type is used.
package p2;

public class h_2 {}
