/*
 * Runs every payment, balance and detail service through the host from HxbTestSupport and checks
 * the results. paid is the common payment check. It pays one line, confirms the class the routing
 * chose, re-packs the payment with that class's registered instance to check the interface code in
 * front, and asserts the final state. route runs PretreatmentImpl alone and returns the chosen
 * class name relative to the payment package. Settings changed with host.apply keep shaping
 * routing and interface choice for the rest of a test, which is why the routing test's later
 * checks depend on the earlier ones.
 */
package kd.ebg.aqap.banks.hxb.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.ebg.aqap.banks.hxb.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.allocation.AllocationPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.authorized.AuthorizedPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank.InnerBankPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.IndividualPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.PayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.salary.SalaryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay.XHJ8016Impl;
import kd.ebg.aqap.business.balance.atomic.IBatchBalance;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.junit.Test;

/**
 * One test for each service of the plug-in, run through the host example against the front-end stand-in.
 */
public class HxbServicesTest extends HxbTestSupport {
    /**
     * Same-bank corporate payment of 100.00 from A to B. Its remark comes back at the start of the
     * detail explanation.
     */
    private static final String TO_B = "pay," + A + "," + B + ",乙公司,华夏银行,304100000013,100.00,true,false,货款,合同1";
    /**
     * Corporate payment of 200.00 from A to an account at another bank, so by default it routes to
     * OutterBankPayImpl.
     */
    private static final String TO_OTHER_COMPANY = "pay," + A + ",9999000000000001,丙公司,建设银行,105100000014,200.00,false,false,货款,工程款";
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * The sent message must start with expectedCode followed by '#'. On a wrong state, the bank's
     * response code and message are shown.
     */
    private PaymentInfo paid(String line, Class<?> expectedClass, String expectedCode, PaymentState expectedState) throws Exception {
        PaymentInfo info = pay(line).get(0);
        assertEquals(expectedClass.getName(), info.getImplClassName());
        String sent = ((AbstractPayImpl) host.services.get(expectedClass)).pack(new BankPayRequest(Collections.singletonList(info)));
        assertTrue(sent, sent.startsWith(expectedCode + "#"));
        assertEquals(info.getBankResponseCode() + " " + info.getBankResponseMessage(), expectedState, info.getPaymentState());
        return info;
    }

    /**
     * Checks registration: bank version, the GBK charset, 26 services and the listed settings. The
     * xhj8012 detail interface stays on until HXB_DC_DETAIL_INTERFAZE is false. payoent_code set
     * for A gives xhj3016 there, while B falls back to xhj2008.
     */
    @Test
    public void registersServicesAndSettings() {
        assertEquals("HXB_DC", host.meta.getBankVersionID());
        assertEquals("GBK", host.meta.getCharSet());
        assertEquals(26, host.services.size());
        assertTrue(host.services.containsKey(kd.ebg.aqap.banks.hxb.dc.services.payment.salary.OutterBank.SalaryQueryPayImpl.class));
        assertTrue(host.settings.keySet().containsAll(Arrays.asList("transferToCompany", "hxb_dc_isAddKDFlagToPay",
                "payoent_code", "HXB_DC_PAYMENT_MODEL", "HXB_DC_DETAIL_INTERFAZE", "HXB_DC_OTHER_SALARY_MODEL", "specialAccNoType")));
        assertTrue(BankBusinessConfig.is8012Ifaze());
        host.apply("HXB_DC_DETAIL_INTERFAZE", "false");
        assertTrue(!BankBusinessConfig.is8012Ifaze());
        host.settings.get("payoent_code").setCurrentValueWithObjectID(A, "xhj3016");
        assertEquals("xhj3016", BankBusinessConfig.getAcntPaymentCode(A));
        assertEquals("xhj2008", BankBusinessConfig.getAcntPaymentCode(B));
    }

    /**
     * A starts at 10000.00 and B at 500.00. One TO_B payment gives 10000.00 - 100.00 = 9900.00 and
     * 500.00 + 100.00 = 600.00.
     */
    @Test
    public void todayBalanceChangesAfterPayment() throws Exception {
        assertEquals("10000.00", balance(A));
        pay(TO_B);
        assertEquals("9900.00", balance(A));
        assertEquals("600.00", balance(B));
    }

    /**
     * Results come back in the order asked, P then A.
     */
    @Test
    public void batchBalanceAnswersEachAccountInOrder() {
        List<BalanceInfo> balances = host.balances(IBatchBalance.class, TODAY, Arrays.asList(P, A));
        assertEquals(P, balances.get(0).getBankAcnt().getAccNo());
        assertEquals("100.00", balances.get(0).getAvailableBalance().toPlainString());
        assertEquals("10000.00", balances.get(1).getCurrentBalance().toPlainString());
    }

    /**
     * Yesterday's history balance is still the opening 10000.00, because today's payment is not in
     * it. Today's is 9900.00, dated at the start of the day.
     */
    @Test
    public void historyBalanceIsTheEndOfDayBalance() throws Exception {
        pay(TO_B);
        assertEquals("10000.00", host.balances(IHisBalance.class, TODAY.minusDays(1), Arrays.asList(A)).get(0).getCurrentBalance().toPlainString());
        BalanceInfo today = host.balances(IHisBalance.class, TODAY, Arrays.asList(A)).get(0);
        assertEquals("9900.00", today.getCurrentBalance().toPlainString());
        assertEquals(TODAY.atStartOfDay(), today.getBalanceDateTime());
    }

    /**
     * After one 100.00 payment, A shows a single debit with balance 9900.00 and counterpart B, and
     * B shows the matching credit with counterpart A. The three detail tests call this with a
     * different start date and setting each time.
     */
    private void assertDetailsListPayment(LocalDate from) throws Exception {
        pay(TO_B);
        List<DetailInfo> details = host.details(A, from, TODAY);
        assertEquals(1, details.size());
        DetailInfo d = details.get(0);
        assertEquals("100.00", d.getDebitAmount().toPlainString());
        assertEquals("0.00", d.getCreditAmount().toPlainString());
        assertEquals("9900.00", d.getBalance().toPlainString());
        assertEquals(B, d.getOppAccNo());
        assertEquals("乙公司", d.getOppAccName());
        assertTrue(d.getExplanation(), d.getExplanation().startsWith("合同1"));
        assertEquals(TODAY, d.getTransDate());
        DetailInfo credit = host.details(B, from, TODAY).get(0);
        assertEquals("100.00", credit.getCreditAmount().toPlainString());
        assertEquals(A, credit.getOppAccNo());
    }

    @Test
    public void detailsByXhj8012() throws Exception {
        assertDetailsListPayment(TODAY.minusDays(3));
    }

    @Test
    public void todayDetailsByXhj5006() throws Exception {
        host.apply("HXB_DC_DETAIL_INTERFAZE", "false");
        assertDetailsListPayment(TODAY);
    }

    @Test
    public void historyDetailsByXhj0009() throws Exception {
        host.apply("HXB_DC_DETAIL_INTERFAZE", "false");
        assertDetailsListPayment(TODAY.minusDays(3));
    }

    /**
     * The returned name drops the common package prefix, so it reads, for example,
     * company.innerBank.InnerBankPayImpl.
     */
    private static String route(String line) {
        PaymentInfo info = payment(line);
        new PretreatmentImpl().appendData(info);
        return info.getImplClassName().substring("kd.ebg.aqap.banks.hxb.dc.services.payment.".length());
    }

    @Test
    public void routesEachPaymentUnderEachSetting() {
        String privateSame = "pay," + A + "," + P + ",张三,华夏银行,3041,1.00,true,true,其他,r";
        String privateOther = "pay," + A + "," + OTHER + ",王五,工商银行,1021,1.00,false,true,其他,r";
        String transfer = "pay," + A + "," + B + ",乙公司,华夏银行,3041,1.00,true,false,划拨,r";
        String allocation = "pay_for_capital_allocation," + A + "," + B + ",乙公司,华夏银行,3041,1.00,true,false,其他,r";
        String salarySame = "pay_for_salary," + A + "," + P + ",张三,华夏银行,3041,1.00,true,true,工资,r";
        String salaryOther = "pay_for_salary," + A + "," + OTHER + ",王五,工商银行,1021,1.00,false,true,工资,r";
        String bonusOther = "pay_for_salary," + A + "," + OTHER + ",王五,工商银行,1021,1.00,false,true,奖金,r";
        // Default settings: same-bank and other-bank corporate payments go to the two company
        // classes, and private payments are split by bank between the two IndividualPayImpl
        // classes.
        assertEquals("company.innerBank.InnerBankPayImpl", route(TO_B));
        assertEquals("company.outterBank.OutterBankPayImpl", route(TO_OTHER_COMPANY));
        assertEquals("individual.IndividualPayImpl", route(privateSame));
        assertEquals("individual.outterBank.IndividualPayImpl", route(privateOther));
        // A plain pay whose purpose is 划拨 is routed like a capital allocation.
        assertEquals("allocation.AllocationPayImpl", route(transfer));
        assertEquals("allocation.AllocationPayImpl", route(allocation));
        assertEquals("salary.SalaryPayImpl", route(salarySame));
        assertEquals("salary.OutterBank.SalaryPayImpl", route(salaryOther));
        // A pay_for_salary whose purpose is not 工资 routes as an other-bank private payment, not as
        // salary.
        assertEquals("individual.outterBank.IndividualPayImpl", route(bonusOther));
        PaymentInfo keyed = payment(TO_B);
        new PretreatmentImpl().appendData(keyed);
        // The package key combines the paying account, the same-bank flag and urgency.
        assertEquals("accNo=" + A + ";sameBank=true;urgent=false;", keyed.getPackageKey());
        // An unsupported payment type is refused, and the message names the type.
        try {
            route("refund," + A + "," + B + ",乙公司,华夏银行,3041,1.00,true,false,其他,r");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("refund"));
        }

        // With transferToCompany on, 划拨 goes to the same-bank corporate class and
        // pay_for_capital_allocation is refused.
        host.apply("transferToCompany", "true");
        assertEquals("company.innerBank.InnerBankPayImpl", route(transfer));
        try {
            route(allocation);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("pay_for_capital_allocation"));
        }
        // hxb_dc_CompanySelect 2 sends other-bank corporate payments to the same-bank corporate
        // class as well.
        host.apply("hxb_dc_CompanySelect", "2");
        assertEquals("company.innerBank.InnerBankPayImpl", route(TO_OTHER_COMPANY));
        // The xhj8044 model moves the bonus to the batch PayImpl, while a true salary keeps its
        // own class.
        host.apply("HXB_DC_OTHER_SALARY_MODEL", "xhj8044");
        assertEquals("otherbank.PayImpl", route(bonusOther));
        assertEquals("salary.OutterBank.SalaryPayImpl", route(salaryOther));
        // The authorized model takes over other-bank private payments but leaves same-bank salary
        // where it was.
        host.apply("HXB_DC_PAYMENT_MODEL", "payment_authorized");
        assertEquals("authorized.AuthorizedPayImpl", route(privateOther));
        assertEquals("salary.SalaryPayImpl", route(salarySame));
        // The single model sends same-bank corporate payments through XHJ8016Impl.
        host.apply("HXB_DC_PAYMENT_MODEL", "payment_single");
        assertEquals("singlepay.XHJ8016Impl", route(TO_B));
    }

    @Test
    public void corporateSameBank() throws Exception {
        paid(TO_B, InnerBankPayImpl.class, "xhj0016", PaymentState.SUCCESS);
    }

    /**
     * The account-level code xhj3016 is what OutterBankPayImpl sends, and A ends at 10000.00 -
     * 200.00 = 9800.00.
     */
    @Test
    public void corporateOtherBankSendsTheAccountsCode() throws Exception {
        host.settings.get("payoent_code").setCurrentValueWithObjectID(A, "xhj3016");
        paid(TO_OTHER_COMPANY, OutterBankPayImpl.class, "xhj3016", PaymentState.SUCCESS);
        assertEquals("9800.00", balance(A));
    }

    /**
     * The authorized payment stops at status 03, SUBMITED, and A's balance does not move.
     */
    @Test
    public void authorisedPaymentWaitsForOnlineBanking() throws Exception {
        host.apply("HXB_DC_PAYMENT_MODEL", "payment_authorized");
        PaymentInfo info = paid(TO_B, AuthorizedPayImpl.class, "xhj8004", PaymentState.SUBMITED);
        assertEquals("03", info.getBankResponseCode());
        assertEquals("10000.00", balance(A));
    }

    @Test
    public void singleTransferByXhj8016() throws Exception {
        host.apply("HXB_DC_PAYMENT_MODEL", "payment_single");
        // TEST_TIME is pinned to today's yyyyMMdd before paying.
        host.apply("TEST_TIME", TODAY.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        paid(TO_OTHER_COMPANY, XHJ8016Impl.class, "xhj8016", PaymentState.SUCCESS);
    }

    /**
     * B goes from 500.00 to 800.00 after the 300.00 allocation, which is sent with xhj0016.
     */
    @Test
    public void capitalAllocation() throws Exception {
        paid("pay_for_capital_allocation," + A + "," + B + ",乙公司,华夏银行,304100000013,300.00,true,false,划拨,下拨",
                AllocationPayImpl.class, "xhj0016", PaymentState.SUCCESS);
        assertEquals("800.00", balance(B));
    }

    /**
     * P goes from 100.00 to 150.00.
     */
    @Test
    public void privateSameBank() throws Exception {
        paid("pay," + A + "," + P + ",张三,华夏银行,304100000013,50.00,true,true,其他,报销", IndividualPayImpl.class, "xhj0016", PaymentState.SUCCESS);
        assertEquals("150.00", balance(P));
    }

    /**
     * Packing alone must already carry the converted purpose code, |1|00100|, before the full
     * payment checks xhj2003.
     */
    @Test
    public void privateOtherBankByXhj2003WithPurposeCode() throws Exception {
        String line = "pay," + A + "," + OTHER + ",王五,工商银行,102100000012,30.00,false,true,水电费,电费";
        PaymentInfo routed = payment(line);
        new PretreatmentImpl().appendData(routed);
        routed.setBankBatchSeqID("B1");
        assertTrue(new kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl()
                .pack(new BankPayRequest(Collections.singletonList(routed))).contains("|1|00100|"));
        paid(line, kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl.class, "xhj2003", PaymentState.SUCCESS);
    }

    /**
     * Both items share one xhj3001 batch and both succeed, so P ends at 100.00 + 40.00 + 60.00 =
     * 200.00.
     */
    @Test
    public void salarySameBankByXhj3001PaysTheWholeBatch() throws Exception {
        List<PaymentInfo> paid = pay("pay_for_salary," + A + "," + P + ",张三,华夏银行,304100000013,40.00,true,true,工资,工资",
                "pay_for_salary," + A + "," + P + ",张三,华夏银行,304100000013,60.00,true,true,工资,奖金");
        assertEquals(SalaryPayImpl.class.getName(), paid.get(0).getImplClassName());
        assertTrue(new SalaryPayImpl().pack(new BankPayRequest(paid)).startsWith("xhj3001#"));
        assertEquals(paid.get(0).getBankBatchSeqID(), paid.get(1).getBankBatchSeqID());
        assertEquals(PaymentState.SUCCESS, paid.get(0).getPaymentState());
        assertEquals(PaymentState.SUCCESS, paid.get(1).getPaymentState());
        assertEquals("200.00", balance(P));
    }

    /**
     * A ends at 10000.00 - 70.00 = 9930.00.
     */
    @Test
    public void salaryOtherBankByXhj2003() throws Exception {
        paid("pay_for_salary," + A + "," + OTHER + ",王五,工商银行,102100000012,70.00,false,true,工资,工资",
                kd.ebg.aqap.banks.hxb.dc.services.payment.salary.OutterBank.SalaryPayImpl.class, "xhj2003", PaymentState.SUCCESS);
        assertEquals("9930.00", balance(A));
    }

    /**
     * With xhj8044 set, a salary line whose purpose is not 工资 goes through the batch PayImpl, and
     * A ends at 10000.00 - 80.00 = 9920.00.
     */
    @Test
    public void batchTransferByXhj8044() throws Exception {
        host.apply("HXB_DC_OTHER_SALARY_MODEL", "xhj8044");
        paid("pay_for_salary," + A + "," + OTHER + ",王五,工商银行,102100000012,80.00,false,true,奖金,年终奖", PayImpl.class, "xhj8044", PaymentState.SUCCESS);
        assertEquals("9920.00", balance(A));
    }

    /**
     * With addKDFlag, the payment's detail sequence id comes back as the detail's kdFlag and its
     * payment detail id. Here the explanation equals the remark exactly, while the detail tests
     * above check only that it starts with the remark.
     */
    @Test
    public void kdFlagGoesOutInTheRemarkAndComesBackFromTheDetails() throws Exception {
        host.apply("hxb_dc_isAddKDFlagToPay", "addKDFlag");
        PaymentInfo info = pay(TO_B).get(0);
        assertEquals(info.getBankDetailSeqID(), info.getKdFlagID());
        DetailInfo d = host.details(A, TODAY, TODAY).get(0);
        assertEquals(info.getBankDetailSeqID(), d.getKdFlag());
        assertEquals(info.getBankDetailSeqID(), d.getPayBankDetailSeqID());
        assertEquals("合同1", d.getExplanation());
    }
}
