/*
 * Feeds hand-built '#'-separated replies straight into each service's parse method. Each check
 * expects one of two outcomes: a refusal, meaning an exception whose message contains a given
 * token, or the payment states that parse sets. The helpers build balance, detail and payment
 * requests for the accounts inherited from HxbTestSupport. host.apply changes a bank parameter for
 * the calls that follow. The last payment test works differently: it uses the inherited pay and
 * balance helpers and checks the final states and balances rather than a single parse.
 */
package kd.ebg.aqap.banks.hxb.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.banks.hxb.dc.services.balance.BatchBalanceImpl;
import kd.ebg.aqap.banks.hxb.dc.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.hxb.dc.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.hxb.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.hxb.dc.services.detail.HisDetailImpl;
import kd.ebg.aqap.banks.hxb.dc.services.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.PayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.QueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay.XHJ8016Impl;
import kd.ebg.aqap.banks.hxb.dc.utils.HXBUseConvertor;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.Test;

/**
 * The rules and error paths the services rest on: replies the plug-in must refuse or leave open, and its decisions.
 */
public class HxbRulesTest extends HxbTestSupport {
    /**
     * Fixed transaction day that is put into every hand-built detail record and batch-query
     * header.
     */
    private static final String DAY = "20261201";
    /**
     * Login id that every test account in these requests is bound to.
     */
    private static final String HOST_LOGIN = stub.host.HostExample.BANK_LOGIN_ID;
    /**
     * One '|'-separated xhj8012 detail record for account A, with B as counterpart. %s takes the
     * debit/credit flag, so String.format(REC_8012, "1") gives a record with flag 1.
     */
    private static final String REC_8012 = A + "|" + DAY + "|10:00:00|CNY|S1|%s|10.00|" + B + "|乙公司||90.00|货款||";

    /**
     * The first account number also becomes the request's single account, so at least one number
     * is needed. The start date is always today.
     */
    private static BankBalanceRequest balanceRequest(String... accNos) {
        BankBalanceRequest request = new BankBalanceRequest();
        List<BankAcnt> acnts = new ArrayList<>();
        for (String accNo : accNos) {
            acnts.add(new BankAcnt(accNo, HOST_LOGIN));
        }
        request.setAcnt(acnts.get(0));
        request.setBankAcntList(acnts);
        request.setStartDate(LocalDate.now());
        return request;
    }

    /**
     * Detail request bound to account A, the account that each detail reply is checked against.
     */
    private static BankDetailRequest detailRequest() {
        BankDetailRequest request = new BankDetailRequest();
        request.setAcnt(new BankAcnt(A, HOST_LOGIN));
        return request;
    }

    /**
     * Builds n identical other-bank private payments in batch B1 with detail ids B1D1 to B1Dn, so
     * a batch reply can address each one by its detail id. The submit time is set so that the
     * single query can format a date.
     */
    private static BankPayRequest payRequest(int n) {
        PaymentInfo[] infos = new PaymentInfo[n];
        for (int i = 0; i < n; i++) {
            infos[i] = payment("pay," + A + "," + OTHER + ",王五,工商银行,1021,1.00,false,true,其他,r");
            infos[i].setBankBatchSeqID("B1");
            infos[i].setBankDetailSeqID("B1D" + (i + 1));
            infos[i].setSubmitSuccessTime(LocalDateTime.now());
        }
        return new BankPayRequest(Arrays.asList(infos));
    }

    /**
     * Passes only if the runnable throws a RuntimeException whose message contains expected. If it
     * returns normally the test fails, and on a mismatch the actual message is shown.
     */
    private static void assertRefused(Runnable parse, String expected) {
        try {
            parse.run();
            fail("accepted a reply that must be refused");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
        }
    }

    /**
     * Balance and detail replies that name account B while the request asked for A are refused. In
     * the batch balance the mixed-up line is kept, but with no current balance and an error naming
     * B.
     */
    @Test
    public void replyForAnotherAccountIsRefused() {
        assertRefused(() -> new TodayBalanceImpl().parse(balanceRequest(A), "000000#" + B + "#1.00#1.00#@@@@"), B);
        assertRefused(() -> new HisBalanceImpl().parse(balanceRequest(A), "000000#" + B + "#" + DAY + "#1.00#@@@@"), B);
        assertRefused(() -> new DetailImpl().parse(detailRequest(), "000000#" + B + "#0#@@@@"), B);
        BalanceInfo mixedUp = new BatchBalanceImpl().parse(balanceRequest(A), "000000#1#" + B + "|1.00|1.00|#@@@@").getBalances().get(0);
        assertNull(mixedUp.getCurrentBalance());
        assertTrue(mixedUp.getError().contains(B));
    }

    /**
     * A non-success return code throws for balance and detail queries. For payments and payment
     * queries it only leaves the state UNKNOWN, and the single payment keeps the code as its
     * response code.
     */
    @Test
    public void returnCodeOtherThanSuccess() {
        assertRefused(() -> new TodayBalanceImpl().parse(balanceRequest(A), "EL4114#" + A + "#@@@@"), "EL4114");
        assertRefused(() -> new HisBalanceImpl().parse(balanceRequest(A), "EL4114#@@@@"), "EL4114");
        assertRefused(() -> new BatchBalanceImpl().parse(balanceRequest(A), "EL4114#0#@@@@"), "EL4114");
        assertRefused(() -> new TodayDetailImpl().parse(detailRequest(), "EL4114#" + A + "#@@@@"), "EL4114");
        BankPayRequest single = payRequest(1);
        new XHJ8016Impl().parse(single, "E99999#B1# #@@@@");
        assertEquals(PaymentState.UNKNOWN, single.getPaymentInfos().get(0).getPaymentState());
        assertEquals("E99999", single.getPaymentInfos().get(0).getBankResponseCode());
        BankPayRequest batch = payRequest(2);
        new PayImpl().parse(batch, "E99999#B1# #@@@@");
        assertEquals(PaymentState.UNKNOWN, batch.getPaymentInfos().get(1).getPaymentState());
        new QueryPayImpl().parse(batch, "E99999#@@@@");
        assertEquals(PaymentState.UNKNOWN, batch.getPaymentInfos().get(0).getPaymentState());
        new OutterBankQueryPayImpl().parse(single, "EL0017#B1#@@@@");
        assertEquals(PaymentState.UNKNOWN, single.getPaymentInfos().get(0).getPaymentState());
    }

    /**
     * The count field must agree with both the accounts asked for and the records sent. With two
     * accounts, a reply with no count is refused naming 000000, a count of 1 is refused naming 2,
     * and a count of 2 with only one record is refused naming 1. A reply wrapped in CR LF still
     * parses.
     */
    @Test
    public void batchBalanceCountsMustAgree() {
        assertRefused(() -> new BatchBalanceImpl().parse(balanceRequest(A, B), "000000#@@@@"), "000000");
        assertRefused(() -> new BatchBalanceImpl().parse(balanceRequest(A, B), "000000#1#" + A + "|1.00|1.00|#@@@@"), "2");
        assertRefused(() -> new BatchBalanceImpl().parse(balanceRequest(A, B), "000000#2#" + A + "|1.00|1.00|#@@@@"), "1");
        List<BalanceInfo> balances = new BatchBalanceImpl().parse(balanceRequest(A, B),
                "\r\n000000#2#" + A + "|1.00|0.50|#" + B + "|2.00|2.00|#@@@@\r\n").getBalances();
        assertEquals("0.50", balances.get(0).getAvailableBalance().toPlainString());
        assertEquals("2.00", balances.get(1).getCurrentBalance().toPlainString());
    }

    /**
     * A debit/credit flag outside the accepted set is refused, with the bad flag after a colon.
     * The cases are 3 in the xhj8012 layout, 9 in the today layout and 0 in the history layout.
     */
    @Test
    public void unknownDebitCreditFlagIsRefused() {
        assertRefused(() -> new DetailImpl().parse(detailRequest(), "000000#" + A + "#1#" + String.format(REC_8012, "3") + "#@@@@"), ":3");
        assertRefused(() -> new TodayDetailImpl().parse(detailRequest(),
                "000000#" + A + "#1#" + DAY + "|10:00:00|CNY|S1|9|10.00|" + B + "|乙公司||90.00|货款||#@@@@"), ":9");
        assertRefused(() -> new HisDetailImpl().parse(detailRequest(),
                "000000#" + A + "#1#" + DAY + "||CNY|S1|0|10.00|" + B + "|乙公司||90.00|货款||||10:00:00|#@@@@"), ":0");
    }

    /**
     * Without isUseNewRule the receipt number is the day, S1, flag 1, amount 10.00 and account B
     * joined together, so two identical records get the same number. With isUseNewRule set, the
     * second record gets the first's number plus -0001, while its bank detail number stays S1.
     */
    @Test
    public void newReceiptRuleNumbersRepeatsWithinOneReply() {
        String reply = "000000#" + A + "#2#" + String.format(REC_8012, "1") + "#" + String.format(REC_8012, "1") + "#@@@@";
        DetailInfo plain = new DetailImpl().parse(detailRequest(), reply).getDetails().get(0);
        assertEquals(DAY + "S1110.00" + B, plain.getReceiptNo());
        host.apply("isUseNewRule", "true");
        List<DetailInfo> details = new DetailImpl().parse(detailRequest(), reply).getDetails();
        assertEquals(details.get(0).getReceiptNo() + "-0001", details.get(1).getReceiptNo());
        assertEquals("S1", details.get(1).getBankDetailNo());
    }

    /**
     * For the other-bank IndividualPayImpl, the two purpose texts map to two different codes. For
     * the same-bank SalaryPayImpl the text comes back unchanged. Once the use code 0001 is set,
     * the conversion throws with that code in its message.
     */
    @Test
    public void purposeCodeForOtherBankPrivatePayments() {
        PaymentInfo info = payment("pay," + A + "," + OTHER + ",王五,工商银行,1021,1.00,false,true,水电费,r");
        info.setImplClassName(IndividualPayImpl.class.getName());
        assertEquals("00100", HXBUseConvertor.convert2HXBUseCn(info));
        info.setUseCn("奖金");
        assertEquals("09001", HXBUseConvertor.convert2HXBUseCn(info));
        info.setImplClassName(kd.ebg.aqap.banks.hxb.dc.services.payment.salary.SalaryPayImpl.class.getName());
        assertEquals("奖金", HXBUseConvertor.convert2HXBUseCn(info));
        info.setUseCode("0001");
        assertRefused(() -> HXBUseConvertor.convert2HXBUseCn(info), "0001");
    }

    /**
     * An unknown payer fails with EL4114, and a 100.01 payment from P fails with status 02,
     * leaving its 100.00 untouched. In the salary batch both 60.00 items share one batch id; the
     * first succeeds and the second fails, so 100.00 - 60.00 = 40.00 remains.
     */
    @Test
    public void unknownPayerAndShortFundsEndInFail() throws Exception {
        String unknownPayer = "pay,10559999999999999," + B + ",乙公司,华夏银行,3041,1.00,true,false,货款,r";
        PaymentInfo single = pay(unknownPayer).get(0);
        assertEquals(PaymentState.FAIL, single.getPaymentState());
        assertEquals("EL4114", single.getBankResponseCode());
        PaymentInfo short1 = pay("pay," + P + "," + B + ",乙公司,华夏银行,3041,100.01,true,false,货款,r").get(0);
        assertEquals(PaymentState.FAIL, short1.getPaymentState());
        assertEquals("02", short1.getBankResponseCode());
        assertEquals("100.00", balance(P));

        List<PaymentInfo> batch = pay("pay_for_salary," + P + "," + OTHER + ",王五,工商银行,1021,60.00,false,true,工资,r",
                "pay_for_salary," + P + "," + OTHER + ",王五,工商银行,1021,60.00,false,true,工资,r");
        assertEquals(batch.get(0).getBankBatchSeqID(), batch.get(1).getBankBatchSeqID());
        assertEquals(PaymentState.SUCCESS, batch.get(0).getPaymentState());
        assertEquals(PaymentState.FAIL, batch.get(1).getPaymentState());
        assertEquals("40.00", balance(P));
        List<PaymentInfo> unknownBatch = pay("pay_for_salary,10559999999999999," + OTHER + ",王五,工商银行,1021,1.00,false,true,工资,r");
        assertEquals(PaymentState.FAIL, unknownBatch.get(0).getPaymentState());
        assertEquals("EL4114", unknownBatch.get(0).getBankResponseCode());
    }

    /**
     * Builds one batch-query detail record with the given number of fields, all empty except the
     * detail id at 0, the status at 11, and the error code and text at 12 and 13. fields must be
     * at least 14 for these writes.
     */
    private static String batchDetail(String seq, String status, String code, String text, int fields) {
        String[] f = new String[fields];
        Arrays.fill(f, "");
        f[0] = seq;
        f[11] = status;
        f[12] = code;
        f[13] = text;
        return String.join("|", f);
    }

    /**
     * Four records in batch B1, matched to payments by detail id. Status 03 gives SUBMITED, and 02
     * gives FAIL with the code and text joined as E1no. The unlisted status 07 gives UNKNOWN.
     */
    @Test
    public void batchQueryStatesByDetail() {
        BankPayRequest request = payRequest(4);
        String header = "000000#" + DAY + "#B1#" + A + "#4.00#4#0#0#0#0####";
        new QueryPayImpl().parse(request, header + "#" + batchDetail("B1D1", "03", "", "", 21) + "#" + batchDetail("B1D2", "02", "E1", "no", 21)
                + "#" + batchDetail("B1D3", "07", "", "", 21) + "#" + batchDetail("B1D4", "01", "", "", 20) + "#@@@@");
        assertEquals(PaymentState.SUBMITED, request.getPaymentInfos().get(0).getPaymentState());
        assertEquals(PaymentState.FAIL, request.getPaymentInfos().get(1).getPaymentState());
        assertEquals("E1no", request.getPaymentInfos().get(1).getBankResponseMessage());
        assertEquals(PaymentState.UNKNOWN, request.getPaymentInfos().get(2).getPaymentState());
        // B1D4 has fewer than 21 fields, so it counts as missing from the reply
        assertEquals(PaymentState.UNKNOWN, request.getPaymentInfos().get(3).getPaymentState());
    }

    /**
     * pack takes its date from the submit time until TEST_TIME is set, after which TEST_TIME wins.
     * parse maps 02 to FAIL, with the error code and text joined as the message, 03 to SUBMITED
     * and the unlisted 09 to UNKNOWN.
     */
    @Test
    public void singleQueryStatesAndDate() {
        BankPayRequest request = payRequest(1);
        PaymentInfo info = request.getPaymentInfos().get(0);
        info.setSubmitSuccessTime(LocalDateTime.of(2026, 12, 1, 9, 0));
        assertEquals("xhj0017#20261201#B1#@@@@", new OutterBankQueryPayImpl().pack(request));
        host.apply("TEST_TIME", "20261130");
        assertEquals("xhj0017#20261130#B1#@@@@", new OutterBankQueryPayImpl().pack(request));
        new OutterBankQueryPayImpl().parse(request, "000000#B1#02#E10001#余额不足#@@@@");
        assertEquals(PaymentState.FAIL, info.getPaymentState());
        assertEquals("E10001余额不足", info.getBankResponseMessage());
        new OutterBankQueryPayImpl().parse(request, "000000#B1#03###@@@@");
        assertEquals(PaymentState.SUBMITED, info.getPaymentState());
        new OutterBankQueryPayImpl().parse(request, "000000#B1#09###@@@@");
        assertEquals(PaymentState.UNKNOWN, info.getPaymentState());
    }
}
