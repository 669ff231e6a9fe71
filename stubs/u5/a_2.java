// Stands for an unidentified library class (R8 name); only its type is used.
package u5;

public class a_2 {}
