/*
 * Builds and reads the xhj0017 status query for one single payment. pack turns the first payment
 * of the request into a '#'-separated line keyed by query date and bank batch number. parse writes
 * the bank's answer back onto that same PaymentInfo. A return code other than 000000 leaves the
 * payment UNKNOWN, because the query itself failed; otherwise the status field picks SUCCESS,
 * FAIL, SUBMITED or UNKNOWN. Several query classes inherit both methods and change only the
 * description.
 */
package kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank;

import java.time.format.DateTimeFormatter;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.utils.HXB_DC_Constants;
import kd.ebg.aqap.banks.hxb.dc.utils.ResponseStrUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * Queries the status of one single payment with xhj0017, by submit date and batch number. Used for
 * corporate other-bank payments; the other single-payment queries extend it.
 */
public class OutterBankQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay, HXB_DC_Constants {
    /**
     * One payment per query, which matches pack and parse: both read only index 0 of the payment
     * list.
     */
    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public String getDeveloper() {
        return "567";
    }

    @Override
    public String getBizCode() {
        return "xhj0017";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("跨行对公付款状态查询", "OutterBankQueryPayImpl_0", "ebg-aqap-banks-hxb-dc", new Object[0]);
    }

    /**
     * For example, with TEST_TIME empty and batch id B1 the result is xhj0017#<submit date as
     * yyyyMMdd>#B1#@@@@. The submit success time is read only when TEST_TIME is empty, so in that
     * case it must be set.
     */
    @Override
    public String pack(BankPayRequest bankPayRequest) {
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        // A non-empty TEST_TIME bank parameter replaces the submit date.
        String date = EBContext.getContext().getParameter().getBankParameter("TEST_TIME");
        if (StringUtils.isEmpty(date)) {
            date = paymentInfo.getSubmitSuccessTime().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        }
        return "xhj0017" + '#' + date + '#' + paymentInfo.getBankBatchSeqID() + '#' + "@@@@";
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String response) {
        // Line breaks and outer spaces are stripped first, so a trailing CR LF does not stick to
        // the last field before the split.
        response = ResponseStrUtil.process(response);
        String[] elements = StringUtils.split(response, "#");
        if (elements == null || elements.length < 1) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文为空", "OutterBankQueryPayImpl_1", "ebg-aqap-banks-hxb-dc", new Object[0]));
        }
        PaymentInfo info = request.getPaymentInfos().get(0);
        // Reply: code#bankBatchSeqID#status#error code#error text#@@@@
        String responseCode = elements[0];
        // Compared without regard to case. On this path the return code is stored as the response
        // code and the message is left empty.
        if (!"000000".equalsIgnoreCase(responseCode)) {
            // The query itself did not succeed, so the payment stays unknown and is not failed.
            EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "OutterBankQueryPayImpl_2", "ebg-aqap-banks-hxb-dc", new Object[0]), responseCode, "");
            return new EBBankPayResponse(request.getPaymentInfos());
        }
        // The error code and error text are joined with no separator, so E1 and no give the
        // message E1no.
        String status = elements[2];
        String message = elements[3] + elements[4];
        // Status 01 means success, 02 failure and 03 still processing; any other value is unknown.
        if ("01".equalsIgnoreCase(status)) {
            EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS, ResManager.loadKDString("交易成功", "OutterBankQueryPayImpl_3", "ebg-aqap-banks-hxb-dc", new Object[0]), status, message);
        } else if ("02".equalsIgnoreCase(status)) {
            EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, ResManager.loadKDString("交易失败", "OutterBankQueryPayImpl_4", "ebg-aqap-banks-hxb-dc", new Object[0]), status, message);
        } else if ("03".equalsIgnoreCase(status)) {
            EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, ResManager.loadKDString("银行处理中", "OutterBankQueryPayImpl_5", "ebg-aqap-banks-hxb-dc", new Object[0]), status, message);
        } else {
            EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "OutterBankQueryPayImpl_2", "ebg-aqap-banks-hxb-dc", new Object[0]), status, message);
        }
        // The same PaymentInfo list is returned, with its states updated in place.
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
