// Stands for the listener node of a second copy of Guava's AbstractFuture; only its type is used.
package p2;

public class c_2 {}
