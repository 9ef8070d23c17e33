// Stand-in for the bank-gateway host platform (not the real one): a payment service.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPay extends IBankService {
}
