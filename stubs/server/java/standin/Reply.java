/*
 * Stand-in server (see StandInServer): a reply shaped as a .NET ASMX service writes it, with no
 * xsi:type, so that the app's ksoap2 reads it as on the real server: no <OpResult> for null, text
 * for a string, number or base64 PDF, child elements for a list (one per row) or an object.
 */
package standin;

import java.math.BigDecimal;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reply {
    private String name = "";
    private final String result; // inner XML of <OpResult>; null leaves it out
    final boolean fault;

    private Reply(String result, boolean fault) {
        this.result = result;
        this.fault = fault;
    }

    /** A null result: the element is left out. */
    public static Reply none() {
        return new Reply(null, false);
    }

    /** A string (or number) result. */
    public static Reply text(Object value) {
        return new Reply(escape(format(value)), false);
    }

    /** A byte[] result, which ASMX writes as base64 text. */
    public static Reply base64(byte[] bytes) {
        return new Reply(Base64.getEncoder().encodeToString(bytes), false);
    }

    /** A list: one child element per row, one field element per entry. */
    public static Reply rows(List<? extends Map<String, ?>> rows) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, ?> row : rows) {
            sb.append("<Satir>");
            for (Map.Entry<String, ?> field : row.entrySet()) {
                if (field.getValue() == null) continue;
                String text = escape(format(field.getValue()));
                sb.append(text.isEmpty() ? "<" + field.getKey() + " />"
                        : "<" + field.getKey() + ">" + text + "</" + field.getKey() + ">");
            }
            sb.append("</Satir>");
        }
        return new Reply(sb.toString(), false);
    }

    /**
     * The result list that the app's Basarili readers take: one row with Basarili, Mesaj and the
     * other fields given as name, value pairs (Id, BelgeNo ...).
     */
    public static Reply sonuc(boolean basarili, String mesaj, Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Basarili", basarili ? 1 : 0);
        row.put("Mesaj", mesaj);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            row.put(String.valueOf(fields[i]), fields[i + 1]);
        }
        return rows(Collections.singletonList(row));
    }

    public static Reply fault(String operation, String message) {
        Reply r = new Reply("<faultcode>soap:Client</faultcode><faultstring>" + escape(message) + "</faultstring>", true);
        r.name = operation;
        return r;
    }

    Reply named(String operation) {
        name = operation;
        return this;
    }

    String envelope() {
        String body;
        if (fault) {
            body = "<soap:Fault>" + result + "</soap:Fault>";
        } else {
            body = "<" + name + "Response xmlns=\"http://tempuri.org/\">"
                    + (result == null ? "" : result.isEmpty() ? "<" + name + "Result />"
                    : "<" + name + "Result>" + result + "</" + name + "Result>")
                    + "</" + name + "Response>";
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    /** Numbers as .NET writes them: no exponent, no trailing zeros. */
    static String format(Object value) {
        if (value instanceof Double || value instanceof Float) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "true" : "false";
        }
        return String.valueOf(value);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
