// Stand-in for the bank-gateway host platform (not the real one): records a state on payments.
package kd.ebg.aqap.business.payment.utils;

import java.time.LocalDateTime;
import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(List<PaymentInfo> paymentInfos, PaymentState state, String message,
                                       String bankCode, String bankMessage) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            setPaymentState(paymentInfo, state, message, bankCode, bankMessage);
        }
    }

    /** A SUBMITED state also stamps the submit time when it is unset. */
    public static void setPaymentState(PaymentInfo paymentInfo, PaymentState state, String message,
                                       String bankCode, String bankMessage) {
        paymentInfo.setPaymentState(state);
        paymentInfo.setStateMessage(message);
        paymentInfo.setBankResponseCode(bankCode);
        paymentInfo.setBankResponseMessage(bankMessage);
        if (state == PaymentState.SUBMITED && paymentInfo.getSubmitSuccessTime() == null) {
            paymentInfo.setSubmitSuccessTime(LocalDateTime.now());
        }
    }
}
