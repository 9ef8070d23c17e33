package kd.ebg.aqap.banks.hxb.dc.utils;

/**
 * Prepares a bank reply before it is split into fields.
 */
public class ResponseStrUtil {

    /**
     * Drops surrounding white space and every line break ('\r' and '\n', wherever they are);
     * null stays null.
     */
    public static String process(String response) {
        if (response == null) {
            return null;
        }
        // For example, "\r\n000000#@@@@\r\n" becomes "000000#@@@@".
        return response.replace("\r", "").replace("\n", "").trim();
    }
}
