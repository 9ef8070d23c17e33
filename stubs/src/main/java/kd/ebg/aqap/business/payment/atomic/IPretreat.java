// Stand-in for the bank-gateway host platform (not the real one): the payment router.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPretreat extends IBankService {
    EBBankPayResponse doBiz(BankPayRequest bankPayRequest);

    boolean match(PaymentInfo paymentInfo);

    BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo);

    /** Writes the routing onto the payment. */
    void appendData(PaymentInfo paymentInfo);
}
