// Stands for an unidentified ads-internal class (R8 name); only its type is used.
package o5;

public class u_2 {}
