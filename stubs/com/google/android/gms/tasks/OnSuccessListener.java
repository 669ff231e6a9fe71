// Stands for com.google.android.gms.tasks.OnSuccessListener of play-services-tasks.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
