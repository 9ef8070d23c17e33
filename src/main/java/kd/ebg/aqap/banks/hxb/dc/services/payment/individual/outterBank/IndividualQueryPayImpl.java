package kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.QueryPayImpl;

/**
 * Queries a batch of other-bank payments to individuals (xhj2003) with the batch query xhj8045.
 */
public class IndividualQueryPayImpl extends QueryPayImpl {
    @Override
    public String getBizDesc() {
        // Only the description differs from QueryPayImpl, which reads the batch status per detail.
        return ResManager.loadKDString("跨行对私付款状态查询", "IndividualQueryPayImpl_4", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }
}
