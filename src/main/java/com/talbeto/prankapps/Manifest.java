/*
 * Exposes the package's C2D_MESSAGE permission name as a string constant.
 */
package com.talbeto.prankapps;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talbeto.prankapps.permission.C2D_MESSAGE";
    }
}
