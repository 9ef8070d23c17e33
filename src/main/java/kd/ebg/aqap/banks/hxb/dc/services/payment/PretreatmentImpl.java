/*
 * Picks which payment implementation class handles a payment. The choice depends on the payment's
 * sub-business type, its same-bank and individual flags, and several BankBusinessConfig switches.
 * getBusiImplInfo builds a package key from the account, same-bank and urgent flags, then selects
 * the class name. appendData runs that selection and copies the class name, the query class name
 * and the package key onto the PaymentInfo. doBiz sends nothing, and match accepts every payment,
 * so this class only routes.
 */
package kd.ebg.aqap.banks.hxb.dc.services.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.hxb.dc.services.payment.allocation.AllocationPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.authorized.AuthorizedPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank.InnerBankPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.PayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.salary.SalaryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay.XHJ8016Impl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.framework.utils.UseConvertor;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PretreatmentImpl implements IPretreat {

    @Override
    public String getDeveloper() {
        return "developer";
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("付款路由",
                "PretreatmentImpl_0", "ebg-aqap-banks-hxb-dc");
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return true;
    }

    /**
     * The package key has the form "accNo=123;sameBank=true;urgent=false;". It is built the same
     * way for every route, before the route is chosen.
     */
    @Override
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        StringBuilder packageKey = new StringBuilder();
        packageKey.append("accNo=").append(paymentInfo.getAccNo());
        packageKey.append(";");
        packageKey.append("sameBank=").append(paymentInfo.is2SameBank());
        packageKey.append(";");
        packageKey.append("urgent=").append(paymentInfo.is2Urgent());
        packageKey.append(";");

        String subBizType = paymentInfo.getSubBizType();

        // Capital-allocation payments enter this branch only when transfer-to-company is off, so
        // they always reach AllocationPayImpl. InnerBankPayImpl is reached only by "pay" transfers
        // with that switch on. With the switch on, allocation payments fall to the final else
        // branch and are rejected unless the authorized or 8016 switch is set.
        if (("pay_for_capital_allocation".equalsIgnoreCase(subBizType) && !BankBusinessConfig.isTransferToCompany())
                || ("pay".equalsIgnoreCase(paymentInfo.getSubBizType()) && UseConvertor.isTransfer(paymentInfo))) {
            // 资金归集使用公司间划拨内部户使用内部户划拨
            if (!BankBusinessConfig.isTransferToCompany()) {
                busiImplInfo.setImplName(AllocationPayImpl.class.getName());
            } else {   //划拨到内部户，不可以使用划拨功能
                busiImplInfo.setImplName(InnerBankPayImpl.class.getName());
            }
        } else if ("pay_for_salary".equalsIgnoreCase(paymentInfo.getSubBizType())) {
            // Salary routing: same-bank salary goes to the salary SalaryPayImpl. Other-bank salary
            // goes to the OutterBank SalaryPayImpl when UseConvertor.isSalary holds. Otherwise it
            // becomes a transfer to an individual, via PayImpl or the outterBank IndividualPayImpl
            // depending on the 8044 switch.
            if (paymentInfo.is2SameBank()) {
                busiImplInfo.setImplName(SalaryPayImpl.class.getName());//本行工资
            } else {
                if (UseConvertor.isSalary(paymentInfo)) {
                    busiImplInfo.setImplName(kd.ebg.aqap.banks.hxb.dc.services.payment.salary.OutterBank.SalaryPayImpl.class.getName());//他行工资
                } else {
                    // 他行工资其实会走对私转账
                    if (BankBusinessConfig.otherBankSalaryIsUse8044()) {
                        busiImplInfo.setImplName(PayImpl.class.getName());
                    } else {
                        busiImplInfo.setImplName(IndividualPayImpl.class.getName());
                    }
                }
            }
        } else { // 支持华兴接口 有权接口 对公
            // These two switches override the sub-type for all remaining payments. When both are
            // on, XHJ8016Impl wins.
            if (BankBusinessConfig.isPaymentByAuthorized()
                    || BankBusinessConfig.isXHJ8016Interface()) {
                if (BankBusinessConfig.isXHJ8016Interface()) {
                    busiImplInfo.setImplName(XHJ8016Impl.class.getName());
                } else {
                    busiImplInfo.setImplName(AuthorizedPayImpl.class.getName());
                }// 有权驱动
            } else if ("pay".equalsIgnoreCase(paymentInfo.getSubBizType())
                    && !paymentInfo.is2Individual()) {//对公
                // With the 0016 switch on, company payments go to InnerBankPayImpl even when the
                // payee is at another bank.
                if (BankBusinessConfig.isCompany2use0016()) {//使用0016
                    busiImplInfo.setImplName(InnerBankPayImpl.class.getName());
                } else {
                    if (paymentInfo.is2SameBank()) {
                        busiImplInfo.setImplName(InnerBankPayImpl.class.getName());//对公本行
                    } else {
                        busiImplInfo.setImplName(OutterBankPayImpl.class.getName());//对公他行
                    }
                }
            } else if ("pay".equalsIgnoreCase(paymentInfo.getSubBizType())
                    && paymentInfo.is2Individual()) {//对私
                // Two different IndividualPayImpl classes are used: the one in the individual
                // package for same-bank payees, and the outterBank one for other banks.
                if (paymentInfo.is2SameBank()) {
                    busiImplInfo.setImplName(kd.ebg.aqap.banks.hxb.dc.services.payment.individual.IndividualPayImpl.class.getName());//对私本行
                } else {
                    busiImplInfo.setImplName(IndividualPayImpl.class.getName());//对私他行
                }
            } else {
                // Any sub-type not matched above, such as an unknown value, fails with that
                // sub-type named in the message.
                throw EBExceiptionUtil
                        .serviceException(
                                String.format(
                                        ResManager.loadKDString("未实现该种业务类型%s, 请检查该业务类型是否正确.",
                                                "PretreatmentImpl_3", "ebg-aqap-banks-hxb-dc"),
                                        subBizType));
            }
        }
        busiImplInfo.setPackageKey(packageKey.toString());
        return busiImplInfo;
    }

    @Override
    public void appendData(PaymentInfo paymentInfo) {
        // The routing is recomputed on every call, so the result follows the current config
        // switches.
        BusiImplInfo busiImplInfo = getBusiImplInfo(paymentInfo);
        paymentInfo.setImplClassName(busiImplInfo.getImplName());
        paymentInfo.setQueryImplClassName(busiImplInfo.getQueryImplName());
        paymentInfo.setPackageKey(busiImplInfo.getPackageKey());
    }

}
