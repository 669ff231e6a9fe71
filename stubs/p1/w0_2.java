// Stands for an unidentified library interface (R8 name); only its type is used.
package p1;

public interface w0_2 {}
