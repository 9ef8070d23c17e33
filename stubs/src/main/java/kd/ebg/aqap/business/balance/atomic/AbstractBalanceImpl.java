// Stand-in for the bank-gateway host platform (not the real one): the base of balance services; doBiz sends what pack makes and parses the reply.
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.TcpSender;

public abstract class AbstractBalanceImpl implements IBankService {
    public abstract String pack(BankBalanceRequest request);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest request, String response);

    public EBBankBalanceResponse doBiz(BankBalanceRequest request) {
        return parse(request, TcpSender.send(pack(request)));
    }
}
