/*
 * Computes the distance between two latitude and longitude points on a sphere with the mean Earth
 * radius.
 */
package org.valtebex.avocado.util;

public class DistanceMethods {

    /**
     * The result comes out in the same unit as this radius, metres.
     */
    static final double EARTH_RADIUS_METRES = 6371000;

    /**
     * Great-circle (haversine) distance in metres between two points given in decimal degrees.
     */
    public double distFrom(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // For two points one degree of latitude apart, a is about 7.6e-5, c is about 0.01745, and
        // the result is about 111,195 metres.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS_METRES * c;
    }
}
