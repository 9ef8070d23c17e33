// Stand-in for the bank-gateway host platform (not the real one): today's balance of one account.
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IBalance extends IBankService {
}
