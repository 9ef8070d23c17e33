package kd.ebg.aqap.banks.hxb.dc.services.payment.salary.OutterBank;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;

/**
 * Pays other-bank salaries with xhj2003 in batches of up to 50, both inherited from the
 * other-bank individual payment.
 */
public class SalaryPayImpl extends IndividualPayImpl {
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // Only the query class and description differ; the batch size of 50, code xhj2003 and the
        // purpose-code conversion are inherited.
        return SalaryQueryPayImpl.class;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("跨行代发工资", "SalaryPayImpl_1", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
