package kd.ebg.aqap.banks.hxb.dc.services.payment.authorized;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay.XHJ8016Impl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;

/**
 * Pays through the authorized interface xhj8004, one payment per request, in the XHJ8016Impl
 * layout.
 */
public class AuthorizedPayImpl extends XHJ8016Impl {
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return AuthorizedQueryPayImpl.class;
    }

    @Override
    public String getBizCode() {
        // This replaces XHJ8016Impl's own code. In the tests a payment sent this way stays
        // SUBMITED with code 03, and no money moves yet.
        return "xhj8004";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("有权付款", "AuthorizedPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
