/* Stand-in server (see StandInServer): one SOAP request, its operation name and parameters. */
package standin;

import java.util.Map;

public class Request {
    public final String operation;
    public final Map<String, String> params;

    Request(String operation, Map<String, String> params) {
        this.operation = operation;
        this.params = params;
    }

    /** The parameter's text; "" when it is missing or nil. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int getInt(String name) {
        String value = get(name).trim();
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value.replace(',', '.'));
    }

    /** A number as the app sends it: Double.toString form, or text with a decimal comma. */
    public double getDouble(String name) {
        String value = get(name).trim();
        return value.isEmpty() ? 0 : Double.parseDouble(value.replace(',', '.'));
    }
}
