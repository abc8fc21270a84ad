/*
 * Wraps a play-services Task that has already finished; unlike Firebase's UploadTask, it has no
 * progress listeners and no pause, resume or cancel.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Storage's UploadTask: the Task of an upload, which the stand-in has
 * already finished. It hands every call on to a play-services Task (listeners run on the main
 * looper) and passes itself to complete listeners and continuations.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(final OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(new OnCompleteListener<TaskSnapshot>() {
            @Override
            public void onComplete(Task<TaskSnapshot> done) {
                listener.onComplete(UploadTask.this);
            }
        });
        return this;
    }

    @Override
    public <R> Task<R> continueWithTask(final Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(new Continuation<TaskSnapshot, Task<R>>() {
            @Override
            public Task<R> then(Task<TaskSnapshot> done) throws Exception {
                return continuation.then(UploadTask.this);
            }
        });
    }

    /** What an upload gives when it succeeds. */
    public static class TaskSnapshot {

        /**
         * Empty here, whereas Firebase's TaskSnapshot reports the metadata, bytes transferred and
         * total byte count.
         */
        TaskSnapshot() {
        }
    }
}
