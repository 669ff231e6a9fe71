// Stands for com.google.android.gms.common.api.Status of play-services-base (not served here), with the R8 name
// of its status code (o).
package com.google.android.gms.common.api;

public class Status {
    public final int o;

    public Status(int statusCode) {
        this.o = statusCode;
    }
}
