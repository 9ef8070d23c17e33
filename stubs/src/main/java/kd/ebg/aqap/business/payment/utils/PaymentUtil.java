// Stand-in for the bank-gateway host platform (not the real one): copies a sequence id into the payment's kd flag.
package kd.ebg.aqap.business.payment.utils;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentUtil {
    public static void setKdFlagIDByBankDetailSeqID(PaymentInfo paymentInfo) {
        paymentInfo.setKdFlagID(paymentInfo.getBankDetailSeqID());
    }

    public static void setKdFlagIDByBankBatchSeqID(List<PaymentInfo> paymentInfos) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            paymentInfo.setKdFlagID(paymentInfo.getBankBatchSeqID());
        }
    }
}
