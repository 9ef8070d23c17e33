package kd.ebg.aqap.banks.hxb.dc.services.payment.salary;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.QueryPayImpl;

/**
 * Queries a same-bank salary batch (xhj3001) with the batch query xhj8045.
 */
public class SalaryQueryPayImpl extends QueryPayImpl {
    @Override
    public String getBizDesc() {
        // Only the description differs from QueryPayImpl, which reads the batch status per detail.
        return ResManager.loadKDString("本行代发工资状态查询", "SalaryQueryPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
