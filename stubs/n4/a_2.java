// Stands for an unidentified library interface (R8 name); only its type is used.
package n4;

public interface a_2 {}
