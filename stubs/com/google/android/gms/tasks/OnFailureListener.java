// Stands for com.google.android.gms.tasks.OnFailureListener of play-services-tasks.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
