/*
 * Fetches this device's public IP address as plain text from a public check-IP service on a
 * background thread, then stores it in Kutuphanem.IpAdresim on the main thread.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class GetDataIpAdres extends AsyncTask<String, Void, String> {

    protected String doInBackground(String... myURL) {
        String result = "";
        HttpURLConnection urlConnection = null;
        String urlString = "http://checkip.amazonaws.com/";
        try {
            URL url =new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator, so a trailing newline in the response
                    // leaves no trace.
                    result= result+ line;
                }
                in.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            urlConnection.disconnect();
        }
        // Stays empty when the response is not HTTP 200 or an I/O error occurs.
        return result;
    }
    protected void onPostExecute(String result) {
        // Overwrites any earlier value, even with an empty result from a failed request.
        Kutuphanem.IpAdresim=result;
        super.onPostExecute(result);
    }
}
