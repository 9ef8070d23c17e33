// Stand-in for the bank-gateway host platform (not the real one): multi-language text; returns the text it is given.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String bundle, Object... params) {
        return text;
    }
}
