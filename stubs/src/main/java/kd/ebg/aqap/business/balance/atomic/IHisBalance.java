// Stand-in for the bank-gateway host platform (not the real one): the balance of one account on a past date.
package kd.ebg.aqap.business.balance.atomic;

import java.time.LocalDate;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IHisBalance extends IBankService {
    /** The earliest date that can be queried, or null. */
    LocalDate limitDate();
}
