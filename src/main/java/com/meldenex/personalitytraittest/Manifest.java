/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.meldenex.personalitytraittest;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.meldenex.personalitytraittest.permission.C2D_MESSAGE";
    }
}
