// Stand-in for the bank-gateway host platform (not the real one): builds the service exception.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(String message) {
        return new RuntimeException(message);
    }
}
