// Stands for an unidentified library class (R8 name); only its type is used.
package o4;

public class c_2 {}
