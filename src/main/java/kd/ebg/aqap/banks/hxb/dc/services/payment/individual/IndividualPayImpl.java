/*
 * Pays a same-bank payment to an individual exactly as the same-bank corporate payment does, with
 * the same interface code and packing. Only the status-query class and the description differ.
 */
package kd.ebg.aqap.banks.hxb.dc.services.payment.individual;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank.InnerBankPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;

/**
 * Pays a same-bank transfer to an individual with xhj0016, as InnerBankPayImpl does.
 */
public class IndividualPayImpl extends InnerBankPayImpl {
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return IndividualQueryPayImpl.class;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("本行对私付款", "IndividualPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
