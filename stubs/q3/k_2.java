// Stands for an unidentified play-services-base interface (R8 name); only its type is used.
package q3;

public interface k_2 {}
