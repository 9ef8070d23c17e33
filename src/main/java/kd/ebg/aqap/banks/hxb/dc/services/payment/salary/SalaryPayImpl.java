/*
 * Sends same-bank salary batches with the other-bank individual batch payment's packing, including
 * its purpose conversion. It overrides only the interface code, the batch size, the query class
 * and the description.
 */
package kd.ebg.aqap.banks.hxb.dc.services.payment.salary;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;

/**
 * Pays same-bank salaries in batches of up to 1000 with xhj3001, in the individual batch layout.
 */
public class SalaryPayImpl extends IndividualPayImpl {
    @Override
    public int getBatchSize() {
        // Up to 1000 payments per batch, against 50 in the parent class.
        return 1000;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return SalaryQueryPayImpl.class;
    }

    @Override
    public String getBizCode() {
        return "xhj3001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("本行代发工资", "SalaryPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
