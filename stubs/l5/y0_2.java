// Stands for an unidentified library class (R8 name); only its type is used.
package l5;

public class y0_2 {}
