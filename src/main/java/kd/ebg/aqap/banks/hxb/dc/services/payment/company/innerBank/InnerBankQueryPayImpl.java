package kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankQueryPayImpl;

/**
 * Queries a same-bank corporate payment (xhj0016) with the single-payment status query xhj0017.
 */
public class InnerBankQueryPayImpl extends OutterBankQueryPayImpl {
    @Override
    public String getBizDesc() {
        // Only the description differs from OutterBankQueryPayImpl; the xhj0017 request and the
        // status mapping are inherited.
        return ResManager.loadKDString("行内对公付款状态查询", "InnerBankQueryPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
