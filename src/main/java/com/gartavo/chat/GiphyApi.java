/*
 * Builds request paths for trending or search pages of 25 GIFs and runs each HTTP GET on an
 * AsyncTask background thread. The JSON body is parsed into SearchResult, and the outcome is
 * posted to a main-thread Handler that notifies every registered Monitor. The monitor list belongs
 * to the single instance from get(), so every monitor sees every result. Results carry nothing
 * that ties them to their request, and overlapping requests report in whatever order they finish.
 */
package com.gartavo.chat;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.gartavo.App;
import com.gartavo.R;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Client of the GIF search service (Giphy's JSON shape): trending and search pages, fetched over
 * HTTP from the base URL in R.string.giphy_api_url. Every request ends in one onSearchComplete
 * call on the main thread; a failed request reports a result without data.
 */
public class GiphyApi {
    /**
     * Page size sent as the limit of every request.
     */
    private static final int LIMIT = 25;
    private static GiphyApi sInstance;

    private final List<Monitor> mMonitors = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface Monitor {
        void onSearchComplete(SearchResult result);
    }

    public static class Image {
        public String url;
    }

    public static class Images {
        public Image preview_gif;
        public Image fixed_height_downsampled;
    }

    public static class GifResult {
        public Images images;
    }

    public static class SearchResult {
        public GifResult[] data;
    }

    public static GiphyApi get() {
        if (sInstance == null) {
            sInstance = new GiphyApi();
        }
        return sInstance;
    }

    public void addMonitor(Monitor monitor) {
        // A monitor added twice is kept once, so it gets one callback per result.
        if (!mMonitors.contains(monitor)) {
            mMonitors.add(monitor);
        }
    }

    public void removeMonitor(Monitor monitor) {
        mMonitors.remove(monitor);
    }

    public void getTrending(int offset) {
        // With offset 0 this path is "/trending?offset=0&limit=25".
        request("/trending?offset=" + offset + "&limit=" + LIMIT);
    }

    public void search(String query, int offset) {
        try {
            // The query is form-encoded, so "funny cats" at offset 25 becomes
            // "/search?q=funny+cats&offset=25&limit=25".
            request("/search?q=" + URLEncoder.encode(query, "UTF-8") + "&offset=" + offset + "&limit=" + LIMIT);
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this exception is not expected and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private void request(String path) {
        // A "gartavo.gif.url" system property, when set, replaces the base URL from the string
        // resource.
        final String url = System.getProperty("gartavo.gif.url", App.getContext().getString(R.string.giphy_api_url)) + path;
        AsyncTask.execute(() -> {
            SearchResult result = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // A response other than 200 leaves result null, so monitors get an empty
                    // SearchResult whose data is null.
                    if (connection.getResponseCode() == 200) {
                        // The "\A" delimiter makes the whole body one token, and an empty body
                        // parses from "".
                        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                            result = JsonUtils.fromJson(s.hasNext() ? s.next() : "", SearchResult.class);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Debug.error("GiphyApi:: request failed " + url + " " + e);
            }
            final SearchResult finalResult = result != null ? result : new SearchResult();
            mHandler.post(() -> {
                // Iterating over a copy lets a monitor remove itself inside its callback without
                // breaking the loop.
                for (Monitor monitor : new ArrayList<>(mMonitors)) {
                    monitor.onSearchComplete(finalResult);
                }
            });
        });
    }
}
