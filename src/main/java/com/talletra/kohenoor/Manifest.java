/*
 * Defines one constant string naming the C2D_MESSAGE permission.
 */
package com.talletra.kohenoor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.app.permission.C2D_MESSAGE";
    }
}
