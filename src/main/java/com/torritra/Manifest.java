/*
 * Holds the permission name string for C2D messages as a static constant.
 */
package com.torritra;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torritra.apm18.permission.C2D_MESSAGE";
    }
}
