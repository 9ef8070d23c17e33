// Stand-in for the bank-gateway host platform (not the real one): the base of payment services; doBiz sends what pack makes and parses the reply.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.communication.TcpSender;

public abstract class AbstractPayImpl {
    /** Payments in one request at most. */
    public abstract int getBatchSize();

    public abstract Class<? extends IQueryPay> defaultQueryClass();

    public abstract String pack(BankPayRequest request);

    public abstract EBBankPayResponse parse(BankPayRequest request, String response);

    public abstract boolean match(PaymentInfo paymentInfo);

    public EBBankPayResponse doBiz(BankPayRequest request) {
        return parse(request, TcpSender.send(pack(request)));
    }
}
