package com.fenrenex.quantum.quantummobildepo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: the public IP address, string cutting, a plain HTTP GET and the date text
 * sent to the SOAP service.
 */
public class Kutuphanem {

    /**
     * The public IP address found by GetDataIpAdres; "" when that lookup failed, null before it
     * has run.
     */
    public static String IpAdresim;

    /**
     * Returns the first n characters of metin, or all of it when it is shorter. A null text gives
     * "".
     */
    public static String Soldan(String metin, int n) {
        if (metin == null) {
            return "";
        }
        if (metin.length() <= n) {
            return metin;
        }
        return metin.substring(0, n);
    }

    /**
     * Reads adres with a GET and returns the reply body, trimmed. Any failure or a reply other
     * than 200 gives null, so the caller keeps its previous value. This blocks, so it must not run
     * on the main thread.
     */
    public static String getDataFromUrl(String adres) {
        HttpURLConnection baglanti = null;
        try {
            baglanti = (HttpURLConnection) new URL(adres).openConnection();
            baglanti.setConnectTimeout(10000);
            baglanti.setReadTimeout(10000);
            if (baglanti.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder sonuc = new StringBuilder();
            BufferedReader okuyucu = new BufferedReader(new InputStreamReader(baglanti.getInputStream(), "UTF-8"));
            try {
                String satir;
                while ((satir = okuyucu.readLine()) != null) {
                    sonuc.append(satir).append('\n');
                }
            } finally {
                okuyucu.close();
            }
            return sonuc.toString().trim();
        } catch (Exception e) {
            return null;
        } finally {
            if (baglanti != null) {
                baglanti.disconnect();
            }
        }
    }

    /**
     * Formats a date as the text sent for a .NET DateTime SOAP parameter, in local time with no
     * zone: yyyy-MM-dd'T'HH:mm:ss, e.g. 2024-03-05T14:07:00.
     */
    public static String getSOAPDateString(Date tarih) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(tarih);
    }
}
