/*
 * Feeds an autocomplete field with cities fetched from the server. Its filter runs on the worker
 * thread that Filter provides and blocks there until the request ends or times out. The list then
 * goes to publishResults on the UI thread, which replaces the shown cities. getCount and getItem
 * read only that list, not ArrayAdapter's own storage, and picking a suggestion puts the city name
 * into the field.
 */
package com.gartavo.profile.edit;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.gartavo.api.fatwood.responses.CitiesList;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * City suggestions for the profile editor, asked from the server (cities.getList) as the user
 * types.
 */
public class AutoCompletePlacesAdapter extends ArrayAdapter<CitiesList.City> implements Filterable {

    private static final int MIN_QUERY_LENGTH = 2;
    private static final int LIMIT = 10;
    private static final int TIMEOUT_SECONDS = 10;

    private final List<CitiesList.City> mCities = new ArrayList<>();

    public AutoCompletePlacesAdapter(Context context, int resource) {
        super(context, resource);
    }

    public CitiesList.City getCityAtPosition(int position) {
        return mCities.get(position);
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public CitiesList.City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null query, or one shorter than two characters, gives an empty list without a
                // request, which also clears the suggestions.
                List<CitiesList.City> cities = constraint != null && constraint.length() >= MIN_QUERY_LENGTH
                        ? loadCities(constraint.toString()) : new ArrayList<CitiesList.City>();
                results.values = cities;
                results.count = cities.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing first means each result fully replaces the previous one, even when it
                // is empty.
                mCities.clear();
                if (results != null && results.values != null) {
                    mCities.addAll((List<CitiesList.City>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Decides the text put into the field when a suggestion is picked: the city name
                // rather than toString.
                return ((CitiesList.City) resultValue).getName();
            }
        };
    }

    /**
     * Runs on the filter's worker thread and waits for the server's answer.
     */
    private static List<CitiesList.City> loadCities(String query) {
        final List<CitiesList.City> cities = new ArrayList<>();
        // The latch is released by onEnd; onSuccess only fills the list, and onError adds nothing,
        // so a failed request yields an empty list.
        final CountDownLatch latch = new CountDownLatch(1);
        CitiesGetListRequest request = new CitiesGetListRequest(query, LIMIT);
        request.setListener(new IApiListener<CitiesList>() {
            @Override
            public void onSuccess(CitiesList data) {
                if (data != null && data.getItems() != null) {
                    cities.addAll(data.getItems());
                }
            }

            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onEnd() {
                latch.countDown();
            }
        });
        request.exec();
        try {
            // Waits at most 10 seconds. On timeout or interrupt, whatever has arrived so far,
            // possibly nothing, is returned, and the interrupt flag is set again for the filter
            // thread.
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Returns a copy, since after a timeout a late onSuccess can still add to cities.
        return new ArrayList<>(cities);
    }

    private static class CitiesGetListRequest extends FatwoodApiRequest<CitiesList> {

        private final String query;
        private final int limit;

        CitiesGetListRequest(String query, int limit) {
            this.query = query;
            this.limit = limit;
        }

        @Override
        public Class<CitiesList> getResponseClass() {
            return CitiesList.class;
        }

        @Override
        public String getMethodName() {
            return "cities.getList";
        }
    }
}
