// Stand-in for the bank-gateway host platform (not the real one): today's details.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IDetail extends IBankService {
}
