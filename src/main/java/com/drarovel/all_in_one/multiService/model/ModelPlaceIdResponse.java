package com.drarovel.all_in_one.multiService.model;

/**
 * The Places web service's place details, as far as the place picker reads them: the place's coordinates.
 */
public class ModelPlaceIdResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private GeometryBean geometry;

        public GeometryBean getGeometry() {
            return geometry;
        }
    }

    public static class GeometryBean {
        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class LocationBean {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
