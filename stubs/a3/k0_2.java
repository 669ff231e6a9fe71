// Stands for an ads-internal utility (R8 name); only its type is used.
package a3;

public class k0_2 {}
