// Stand-in for the bank-gateway host platform (not the real one): the base of payment status queries; doBiz sends what pack makes and parses the reply.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.framework.communication.TcpSender;

public abstract class AbstractQueryPayImpl {
    /** Payments in one query at most. */
    public abstract int getBatchSize();

    public abstract String pack(BankPayRequest request);

    public abstract EBBankPayResponse parse(BankPayRequest request, String response);

    public EBBankPayResponse doBiz(BankPayRequest request) {
        return parse(request, TcpSender.send(pack(request)));
    }
}
