package com.tg.live.net;

import android.util.Log;

import com.tg.live.util.UrlBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import http.ApiRequest;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file from the service (a path or a URL, moved onto the service's address by
 * UrlBuilder) on the calling thread. Returns the content, or null when the download fails.
 */
public final class Downloader {

    private Downloader() {
    }

    public static InputStream open(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Request request = new Request.Builder().url(UrlBuilder.resolve(url)).get().build();
        try (Response response = ApiRequest.client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.w("Downloader", "HTTP " + response.code() + " for " + url);
                return null;
            }
            return new ByteArrayInputStream(response.body().bytes());
        } catch (IOException e) {
            Log.w("Downloader", "download failed: " + url + ": " + e);
            return null;
        }
    }
}
