package kd.ebg.aqap.banks.hxb.dc.services.payment.individual;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankQueryPayImpl;

/**
 * Queries a same-bank payment to an individual (xhj0016) with the single-payment status query xhj0017.
 */
public class IndividualQueryPayImpl extends OutterBankQueryPayImpl {
    @Override
    public String getBizDesc() {
        // Only the description differs from OutterBankQueryPayImpl; the xhj0017 request and the
        // status mapping are inherited.
        return ResManager.loadKDString("本行对私付款状态查询", "IndividualQueryPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
