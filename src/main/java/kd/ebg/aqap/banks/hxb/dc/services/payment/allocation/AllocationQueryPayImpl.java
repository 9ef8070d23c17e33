package kd.ebg.aqap.banks.hxb.dc.services.payment.allocation;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankQueryPayImpl;

/**
 * Queries a fund allocation payment (xhj0016) with the single-payment status query xhj0017.
 */
public class AllocationQueryPayImpl extends OutterBankQueryPayImpl {
    @Override
    public String getBizDesc() {
        // Only the description differs from OutterBankQueryPayImpl; packing, parsing and the batch
        // size of one are inherited.
        return ResManager.loadKDString("资金划拨状态查询", "AllocationQueryPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
