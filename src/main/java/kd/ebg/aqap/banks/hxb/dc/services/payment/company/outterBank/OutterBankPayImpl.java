package kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay.XHJ8016Impl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * Pays an other-bank corporate transfer, one payment per request, in the XHJ8016Impl layout; the
 * interface code sent is the paying account's configured payment code (default xhj2008).
 */
public class OutterBankPayImpl extends XHJ8016Impl {
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return OutterBankQueryPayImpl.class;
    }

    @Override
    public String getBizCode() {
        // This is only the default. The code written into the request comes from getTransCode
        // below.
        return "xhj2008";
    }

    @Override
    protected String getTransCode(PaymentInfo paymentInfo) {
        // The code is set per paying account. In the tests an account configured with xhj3016
        // sends xhj3016, and an account with no value sends xhj2008.
        return BankBusinessConfig.getAcntPaymentCode(paymentInfo.getAccNo());
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("跨行对公付款", "OutterBankPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
