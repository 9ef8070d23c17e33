package kd.ebg.aqap.banks.hxb.dc.services.payment.allocation;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank.InnerBankPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;

/**
 * Pays a fund allocation (capital transfer between company accounts) with xhj0016, as
 * InnerBankPayImpl does.
 */
public class AllocationPayImpl extends InnerBankPayImpl {
    /**
     * Status is read back through AllocationQueryPayImpl with xhj0017; the send code xhj0016 and
     * the request layout are inherited from InnerBankPayImpl.
     */
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return AllocationQueryPayImpl.class;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("资金划拨", "AllocationPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
