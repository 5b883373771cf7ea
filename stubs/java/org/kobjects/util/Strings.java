// A small stand-in for kobjects' org.kobjects.util.Strings, covering only the member this app
// calls (replace). Written from the app's callers; it is not kobjects.
package org.kobjects.util;

public class Strings {

    /** Literal (non-regex) replace-all. Throws NullPointerException on a null src. */
    public static String replace(String src, String what, String by) {
        if (what.isEmpty())
            return src;
        StringBuilder b = new StringBuilder();
        int from = 0;
        int at;
        while ((at = src.indexOf(what, from)) != -1) {
            b.append(src, from, at).append(by);
            from = at + what.length();
        }
        return b.append(src, from, src.length()).toString();
    }
}
