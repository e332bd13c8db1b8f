package com.socrata.android.client;

import android.os.Handler;
import android.os.Looper;

import com.socrata.android.soql.Query;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Socrata SODA Android client: runs a SoQL query against a SODA domain over HTTP on a
 * thread of its own, maps the JSON rows to the query's {@link SodaEntity} class by its {@link SodaField}s,
 * and hands the outcome to the callback on the looper of the thread that asked. A domain without a
 * scheme is reached over https.
 */
public class Consumer {
    private final String domain;
    private final String token;

    public Consumer(String domain, String token) {
        this.domain = domain;
        this.token = token;
    }

    public void getObjects(final Query query, final Callback callback) {
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                Response response;
                try {
                    response = new Response(fetch(query), null);
                } catch (Exception e) {
                    response = new Response(null, e);
                }
                final Response result = response;
                handler.post(new Runnable() {
                    public void run() {
                        callback.onResults(result);
                    }
                });
            }
        }.start();
    }

    private List<Object> fetch(Query query) throws Exception {
        String base = domain.contains("://") ? domain : "https://" + domain;
        HttpURLConnection connection = (HttpURLConnection) new URL(base + query.build()).openConnection();
        connection.setRequestProperty("Accept", "application/json");
        if (token != null)
            connection.setRequestProperty("X-App-Token", token);
        try {
            if (connection.getResponseCode() / 100 != 2)
                throw new Exception("HTTP " + connection.getResponseCode() + " from " + connection.getURL());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                body.write(buffer, 0, n);
            JSONArray rows = new JSONArray(body.toString("UTF-8"));
            List<Object> entities = new ArrayList<Object>();
            for (int i = 0; i < rows.length(); i++)
                entities.add(map(rows.getJSONObject(i), query.getType()));
            return entities;
        } finally {
            connection.disconnect();
        }
    }

    /** One row as an instance of the entity class; a column that the row lacks leaves its field null. */
    private static Object map(JSONObject row, Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (Field field : type.getDeclaredFields()) {
            SodaField column = field.getAnnotation(SodaField.class);
            if (column == null || row.isNull(column.value()))
                continue;
            field.setAccessible(true);
            field.set(entity, row.get(column.value()).toString());
        }
        return entity;
    }
}
