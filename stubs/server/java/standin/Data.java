/*
 * Stand-in server (see StandInServer): its data. Every *.json file of the data folder holds tables
 * ({"Table": [ {row}, ... ]}); all files are read into one set of tables, which the operations
 * read and change in memory. reset() reads the files again. The table "Ayarlar" holds the
 * server's own settings (the web service user and password).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

public class Data {
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final File folder;
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    Data(File folder) throws IOException {
        this.folder = folder;
        reset();
    }

    /** Reads the data files again, dropping every change. */
    public synchronized void reset() throws IOException {
        tables.clear();
        File[] files = folder.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("No data folder: " + folder.getAbsolutePath());
        Arrays.sort(files);
        for (File file : files) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> read = GSON.fromJson(in,
                        new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
                read.forEach((name, rows) -> table(name).addAll(rows));
            }
        }
    }

    /** The rows of a table; an unknown table is created empty. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The rows whose field has this value (compared as text, ignoring case). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) found.add(row);
        }
        return found;
    }

    /** The first row whose field has this value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest number in the field, so a new row gets a fresh id. */
    public long nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            max = Math.max(max, (long) num(row.get(field)));
        }
        return max + 1;
    }

    public String config(String key) {
        Map<String, Object> row = table("Ayarlar").isEmpty() ? null : table("Ayarlar").get(0);
        return row == null || row.get(key) == null ? "" : String.valueOf(row.get(key));
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && Reply.format(a).equalsIgnoreCase(Reply.format(b));
    }

    public static String str(Object value) {
        return value == null ? "" : Reply.format(value);
    }

    public static double num(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        String s = str(value).trim().replace(',', '.');
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /**
     * The picture of the material that carries this barcode (table Barkodlar): a JPEG with its name
     * on a colour of its own; null when no material has the barcode.
     */
    byte[] picture(String barkod) throws IOException {
        Map<String, Object> b = find("Barkodlar", "Barkod", barkod);
        Map<String, Object> m = b == null ? null : find("Malzemeler", "Kodu", b.get("Kodu"));
        if (m != null) {
            BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Objects.hash(m.get("Kodu")) & 0x7f7f7f | 0x404040));
            g.fillRect(0, 0, 160, 120);
            g.setColor(Color.WHITE);
            g.drawString(str(m.get("Adi")), 8, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        }
        return null;
    }
}
