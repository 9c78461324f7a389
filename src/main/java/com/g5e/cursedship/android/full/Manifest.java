/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.g5e.cursedship.android.full;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.g5e.cursedship.android.full.permission.C2D_MESSAGE";
    }
}
