// Stands for one of the two library types that StopSource joins (origin unknown, perhaps a channel's receiving half); no member is used.
package app.combined;

public interface Source {}
