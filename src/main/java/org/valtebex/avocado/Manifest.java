/*
 * Holds this app's custom permission names as string constants in a nested permission class.
 */
package org.valtebex.avocado;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="org.valtebex.avocado.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="org.valtebex.avocado.permission.MAPS_RECEIVE";
    }
}
