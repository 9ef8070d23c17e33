// Stand-in for the bank-gateway host platform (not the real one): balances of many accounts in one request.
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IBatchBalance extends IBankService {
    boolean match(BankBalanceRequest request);

    /** Accounts in one request at most. */
    int limit();
}
