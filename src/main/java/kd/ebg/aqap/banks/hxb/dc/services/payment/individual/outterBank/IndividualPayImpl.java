package kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.PayImpl;
import kd.ebg.aqap.banks.hxb.dc.utils.HXBUseConvertor;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * Pays other-bank transfers to individuals in batches of up to 50 with xhj2003, in the PayImpl
 * batch layout with the bank's purpose code in each detail.
 */
public class IndividualPayImpl extends PayImpl {
    @Override
    public int getBatchSize() {
        // Up to 50 payments share one request and one bank batch number. The same-bank
        // SalaryPayImpl subclass raises this to 1000.
        return 50;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return IndividualQueryPayImpl.class;
    }

    @Override
    public String getBizCode() {
        return "xhj2003";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("跨行对私付款", "IndividualPayImpl_2", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }

    @Override
    protected String getUse(PaymentInfo paymentInfo) {
        // Sends the bank's purpose code rather than the purpose text. The tests show 水电费 packed as
        // 00100 and 奖金 converted to 09001.
        return HXBUseConvertor.convert2HXBUseCn(paymentInfo);
    }
}
