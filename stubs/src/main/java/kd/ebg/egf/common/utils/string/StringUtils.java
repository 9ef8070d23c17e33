// Stand-in for the bank-gateway host platform (not the real one): string helpers, handed on to commons-lang3.
package kd.ebg.egf.common.utils.string;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return org.apache.commons.lang3.StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return org.apache.commons.lang3.StringUtils.isNotEmpty(s);
    }

    /** Splits on the whole separator and keeps empty fields. */
    public static String[] split(String s, String separator) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparatorPreserveAllTokens(s, separator);
    }

    /** Splits on one character and keeps empty fields. */
    public static String[] split(String s, char separatorChar) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(s, separatorChar);
    }
}
