package com.google.firebase.database;

/**
 * Stand-in for the realtime database's Transaction: the handler a transaction runs and the value it
 * stores (a null Result stores nothing).
 */
public class Transaction {

    private Transaction() {
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData.node);
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {

        final Object node;

        private Result(Object node) {
            this.node = node;
        }
    }
}
