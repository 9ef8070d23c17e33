/*
 * Builds and reads the bank's xhj8016 single-payment message. pack takes the first payment of the
 * request and turns it into a list of fields joined by '#' and ending in "@@@@". The transaction
 * date comes from a bank parameter, the transfer channel from BankBusinessConfig, and the remark
 * with or without the flag id. parse splits the bank's '#'-separated reply and sets the state of
 * that same first payment in place. Batch size is 1, and OutterBankQueryPayImpl is named as the
 * query class that settles submitted or unknown results.
 */
package kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.utils.HXB_DC_Constants;
import kd.ebg.aqap.banks.hxb.dc.utils.Packer;
import kd.ebg.aqap.banks.hxb.dc.utils.ResponseStrUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

public class XHJ8016Impl extends AbstractPayImpl implements IPay, HXB_DC_Constants {
    @Override
    public int getBatchSize() {
        // Only index 0 of the payment list is read by pack and parse, so this batch size of 1
        // keeps each request to the one payment that is actually sent.
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return OutterBankQueryPayImpl.class;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        // The payment list must be non-empty; an empty list throws IndexOutOfBoundsException here.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        List<String> req = new ArrayList<String>(16);
        req.add(getTransCode(paymentInfo));
        req.add(paymentInfo.getBankBatchSeqID());//企业端批量序列号
        // A non-empty TEST_TIME bank parameter is sent verbatim as the date field. Otherwise the
        // current local date is sent as eight digits in yyyyMMdd form.
        String testTime = EBContext.getContext().getParameter().getBankParameter("TEST_TIME");
        if (!StringUtils.isEmpty(testTime)) {
            req.add(testTime);
        } else {
            req.add(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        }
        // String.join keeps empty strings, so this still yields an empty field between two '#'
        // separators. The reserve fields below use a single space instead.
        req.add("");//批量内明细序号
        req.add(paymentInfo.getAccNo());//付款人账号
        req.add(" ");//备用域1
        req.add(paymentInfo.getAmount().toString());//金额
        req.add(paymentInfo.is2Individual() ? "1" : "0");//对私对公标识 1对私，0对公
        // Channel codes: a same-bank payment sends "4". Otherwise the configured channel is
        // compared ignoring case: "big" sends "0" and "same" sends "1". Any other value, including
        // null, sends "3".
        if (paymentInfo.is2SameBank()) {
            req.add("4");//跨行支付方式 内部转帐或同城通兑
        } else {
            if ("big".equalsIgnoreCase(BankBusinessConfig.getTransChannal())) {
                req.add("0");//跨行支付方式  0 大额支付
            } else if ("same".equalsIgnoreCase(BankBusinessConfig.getTransChannal())) {
                req.add("1");//跨行支付方式  1 同城交换
            } else {
                req.add("3");//跨行支付方式  3 全国化通兑
            }
        }

        req.add(paymentInfo.getIncomeAccNo());//收款人账号
        req.add(paymentInfo.getIncomeAccName());//收款人账户名
        req.add(paymentInfo.getIncomeCnaps());//联行号。
        req.add(paymentInfo.getIncomeBankName());//开户行名
        // With the flag option on, Packer.getKDExp also sets the payment's flag id from its bank
        // detail sequence id. An empty explanation goes through the overload with "", so the
        // remark is built from the id and empty text.
        if (BankBusinessConfig.isAddKDFlagToPay()) {
            if (!StringUtils.isEmpty(paymentInfo.getExplanation())) {
                req.add(Packer.getKDExp(paymentInfo));
            } else {
                req.add(Packer.getKDExp(paymentInfo, ""));
            }
        } else {
            // Without the flag option, a null or empty explanation is sent as an empty field.
            req.add(StringUtils.isEmpty(paymentInfo.getExplanation()) ? "" : paymentInfo.getExplanation());//附言
        }

        //以下字段留空
        req.add(" ");//汇款用途
        req.add(" ");//汇款留言
        req.add(" ");//BizBatchData

        // The terminator is the last element, so the message ends in "#@@@@". For example, it
        // takes the form xhj8016#batchSeq#date##accNo# #amount#... followed by the three space
        // fields and @@@@.
        req.add("@@@@");
        return String.join("#", req);
    }

    /**
     * The interface code sent first in the request; subclasses may choose it per payment.
     */
    protected String getTransCode(PaymentInfo paymentInfo) {
        return getBizCode();
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String response) {
        // The raw reply is normalised by ResponseStrUtil before it is split, so the field
        // positions below refer to the processed text.
        response = ResponseStrUtil.process(response);
        PaymentInfo paymentInfo = request.getPaymentInfos().get(0);
        String[] elements = StringUtils.split(response, "#");
        // A null or empty split result throws a service exception, and no payment state is set.
        if (elements == null || elements.length < 1) {
            throw EBExceiptionUtil.serviceException(
                    ResManager.loadKDString("银行返回报文为空", "InnerBankPayImpl_2", "ebg-aqap-banks-hxb-dc", new Object[0]));
        }
        String responseCode = elements[0];
        String responseMsg;
        // With three or more fields, the message shows fields 1 and 2 (the enterprise serial and
        // reserve field 1). With fewer, it only echoes the code.
        if (elements.length > 2) {
            responseMsg = String.format(ResManager.loadKDString("企业端流水号:%1$s;备用域1:%2$s", "InnerBankPayImpl_11", "ebg-aqap-banks-hxb-dc", new Object[0]), elements[1], elements[2]);
        } else {
            responseMsg = String.format(ResManager.loadKDString("报文标识:%s", "InnerBankPayImpl_12", "ebg-aqap-banks-hxb-dc", new Object[0]), elements[0]);
        }
        // The codes are compared ignoring case. "000000" marks the payment SUBMITED, and "EL4114"
        // marks it FAIL with the invalid-account text. Every other code marks it UNKNOWN and
        // carries responseMsg. So a rejection code not listed here is left for the query class to
        // resolve, not marked failed.
        if ("000000".equalsIgnoreCase(responseCode)) {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, ResManager.loadKDString("银行已接收", "InnerBankPayImpl_6", "ebg-aqap-banks-hxb-dc", new Object[0]), "", "");
        } else if ("EL4114".equalsIgnoreCase(responseCode)) {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, ResManager.loadKDString("交易失败", "InnerBankPayImpl_7", "ebg-aqap-banks-hxb-dc", new Object[0]), responseCode, ResManager.loadKDString("账号或卡号无效", "InnerBankPayImpl_8", "ebg-aqap-banks-hxb-dc", new Object[0]));
        } else {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "InnerBankPayImpl_9", "ebg-aqap-banks-hxb-dc", new Object[0]), responseCode, responseMsg);
        }
        // The response wraps the request's own list, whose first entry was just updated in place.
        return new EBBankPayResponse(request.getPaymentInfos());
    }

    @Override
    public String getDeveloper() {
        return "567";
    }

    @Override
    public String getBizCode() {
        return "xhj8016";
    }

    public String getBizDesc() {
        return "xhj8016";
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Returns false for every payment.
        return false;
    }
}
