/*
 * Holds the name of a C2D_MESSAGE permission as a string constant.
 */
package com.pelnero.android.pelnero;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelnero.android.pelnero.permission.C2D_MESSAGE";
    }
}
