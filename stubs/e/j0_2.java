// Stands for an appcompat internal class; only its type is used.
package e;

public class j0_2 {}
