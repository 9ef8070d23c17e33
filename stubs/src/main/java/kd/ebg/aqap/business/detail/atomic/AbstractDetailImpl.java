// Stand-in for the bank-gateway host platform (not the real one): the base of detail services; doBiz sends what pack makes and parses the reply.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.TcpSender;

public abstract class AbstractDetailImpl implements IBankService {
    public boolean isTodayDetailReverse() {
        return false;
    }

    public boolean isHistoryDetailReverse() {
        return false;
    }

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    /** Whether this service takes the request, under the current settings. */
    public abstract boolean match(BankDetailRequest request);

    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        return parse(request, TcpSender.send(pack(request)));
    }
}
