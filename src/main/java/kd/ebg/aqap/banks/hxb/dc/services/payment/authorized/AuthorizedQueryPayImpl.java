package kd.ebg.aqap.banks.hxb.dc.services.payment.authorized;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankQueryPayImpl;

/**
 * Queries an authorized payment (xhj8004) with the single-payment status query xhj0017.
 */
public class AuthorizedQueryPayImpl extends OutterBankQueryPayImpl {
    @Override
    public String getBizDesc() {
        // Only the description differs from OutterBankQueryPayImpl; the xhj0017 request and the
        // status mapping are inherited.
        return ResManager.loadKDString("有权付款状态查询", "AuthorizedQueryPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
