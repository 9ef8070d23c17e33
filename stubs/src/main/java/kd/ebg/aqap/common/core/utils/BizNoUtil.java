// Stand-in for the bank-gateway host platform (not the real one): joins a sequence id and a remark around the marker _KD_ and takes them apart again.
package kd.ebg.aqap.common.core.utils;

public class BizNoUtil {
    private static final String MARK = "_KD_";

    public static String cont(String id, String msg) {
        return id + MARK + (msg == null ? "" : msg);
    }

    public static String getId(String text) {
        int i = text.indexOf(MARK);
        return i < 0 ? "" : text.substring(0, i);
    }

    public static String getMsg(String text) {
        int i = text.indexOf(MARK);
        return i < 0 ? text : text.substring(i + MARK.length());
    }
}
