package kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay.XHJ8016Impl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;

/**
 * Pays a same-bank corporate transfer, one payment per request, with xhj0016 in the XHJ8016Impl
 * layout.
 */
public class InnerBankPayImpl extends XHJ8016Impl {
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return InnerBankQueryPayImpl.class;
    }

    @Override
    public String getBizCode() {
        // AllocationPayImpl and the same-bank IndividualPayImpl inherit this code, so changing it
        // changes what they send as well.
        return "xhj0016";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("行内对公付款", "InnerBankPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
