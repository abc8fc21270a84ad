package com.google.firebase.database;

/**
 * Stand-in for the realtime database's DatabaseError: why a read or write did not happen.
 */
public class DatabaseError {

    private final String message;
    private final Throwable cause;

    private DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(String.valueOf(e.getMessage()), e);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Gives a plain RuntimeException, unlike Firebase, which returns a DatabaseException.
     */
    public Exception toException() {
        return new RuntimeException("Firebase Database error: " + message, cause);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
