/*
 * Joins Source and common.Sink into one interface without adding members.
 */
package app.combined;

public interface StopSource extends Source, common.Sink {}
