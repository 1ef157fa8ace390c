// Stand-in for Vungle SDK 6.x persistence.DatabaseHelper: only its failure type.
package com.vungle.warren.persistence;

public class DatabaseHelper {
    public static class DBException extends Exception {
        public DBException(String message) {
            super(message);
        }
    }
}
