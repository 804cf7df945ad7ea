package com.gartavo.api.fatwood.responses;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

import java.util.ArrayList;

/**
 * Cities found for a query; a City is also the location of a profile.
 */
public class CitiesList extends FatwoodApiResponse {

    private ArrayList<City> items = new ArrayList<>();

    public ArrayList<City> getItems() {
        return items;
    }

    public static class City {

        /**
         * The GeoNames id.
         */
        private long id;

        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
