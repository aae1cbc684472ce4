/*
 * Declares one string constant: the name of this package's C2D_MESSAGE permission.
 */
package com.briribex.duarizk;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.briribex.duarizk.permission.C2D_MESSAGE";
    }
}
