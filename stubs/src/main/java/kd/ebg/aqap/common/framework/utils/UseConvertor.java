// Stand-in for the bank-gateway host platform (not the real one): classifies a payment by its purpose text.
package kd.ebg.aqap.common.framework.utils;

import kd.ebg.aqap.common.model.PaymentInfo;

public class UseConvertor {
    /** The purpose names a transfer (划拨). */
    public static boolean isTransfer(PaymentInfo paymentInfo) {
        return paymentInfo.getUseCn() != null && paymentInfo.getUseCn().contains("划拨");
    }

    /** The purpose names salary (工资). */
    public static boolean isSalary(PaymentInfo paymentInfo) {
        return paymentInfo.getUseCn() != null && paymentInfo.getUseCn().contains("工资");
    }
}
