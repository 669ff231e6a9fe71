// Stands for one of the two library types that StopSource joins (origin unknown, perhaps a channel's sending half); no member is used.
package common;

public interface Sink {}
