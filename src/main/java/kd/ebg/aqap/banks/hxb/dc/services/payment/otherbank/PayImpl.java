/*
 * Turns a batch of payments into one '#'-delimited request string and maps the bank's immediate
 * reply onto every payment in the batch. pack writes a header built from the first payment and the
 * batch totals, then one '|'-delimited record per payment, and ends with "@@@@". parse only
 * records whether the bank accepted or rejected the batch. An accepted batch is left SUBMITED, and
 * its final result comes from QueryPayImpl, which defaultQueryClass names and which matches
 * payments by the detail sequence id written first in each record.
 */
package kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank;

import java.math.BigDecimal;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.BankBusinessConfig;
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
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

public class PayImpl extends AbstractPayImpl implements IPay, HXB_DC_Constants {
    @Override
    public int getBatchSize() {
        // Maximum number of payments the framework may put into one request; QueryPayImpl declares
        // the same limit.
        return 1000;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // pack writes this code as the first header field; QueryPayImpl sends a different code for
        // its status query.
        return "xhj8044";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        // The list must hold at least one payment: the header reads get(0) for batch id, payer
        // account and explanation, so an empty list throws IndexOutOfBoundsException after the
        // loop.
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        // Starting at scale 2 keeps at least two decimals in the sum: 100.5 plus 20.25 gives
        // 120.75, and a single 100 gives 100.00.
        BigDecimal totalAmt = new BigDecimal("0.00");
        StringBuilder sendList = new StringBuilder();
        // Read once per pack; it decides whether the header explanation is the batch flag from
        // Packer or the first payment's own explanation.
        boolean addKDFlagToPay = BankBusinessConfig.isAddKDFlagToPay();

        for (int i = 0; i < paymentInfos.size(); i++) {
            PaymentInfo paymentInfo = paymentInfos.get(i);
            totalAmt = totalAmt.add(paymentInfo.getAmount());
            // 明细字段用|分隔，顺序固定
            sendList.append(paymentInfo.getBankDetailSeqID());
            sendList.append('|');
            sendList.append(paymentInfo.getIncomeCnaps());
            sendList.append('|');
            sendList.append(paymentInfo.getIncomeAccNo());
            sendList.append('|');
            sendList.append(paymentInfo.getIncomeAccName());
            sendList.append('|');
            sendList.append(paymentInfo.getAmount());
            sendList.append('|');
            // A null or empty explanation becomes an empty field, so the field positions that
            // follow do not shift.
            sendList.append(StringUtils.isEmpty(paymentInfo.getExplanation()) ? "" : paymentInfo.getExplanation());
            sendList.append('|');
            // Field 6 is 1 for a payment to an individual and 0 otherwise.
            if (paymentInfo.is2Individual()) {
                sendList.append("1");
            } else {
                sendList.append("0");
            }
            sendList.append('|');
            sendList.append(getUse(paymentInfo));
            sendList.append('|');
            // These separators leave fields 8 to 11 empty, giving twelve fields per record; a
            // company payment of 100.00 with no explanation becomes D1|C1|A1|N1|100.00||0||||#.
            sendList.append('|');
            sendList.append('|');
            sendList.append('|');
            // '#' ends each record, so the records sit in the same '#'-separated sequence as the
            // header fields.
            sendList.append('#');
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getBizCode());
        sb.append('#');
        // 批次号，取第一笔明细的批次号
        sb.append(paymentInfos.get(0).getBankBatchSeqID());
        sb.append('#');
        // Only the first payment's payer account is sent, so the header carries one account for
        // the whole batch.
        sb.append(paymentInfos.get(0).getAccNo());
        sb.append('#');
        // Sum built in the loop above, followed by the number of records.
        sb.append(totalAmt);
        sb.append('#');
        sb.append(paymentInfos.size());
        sb.append('#');
        if (addKDFlagToPay) {
            sb.append(Packer.getBatchKDExp(paymentInfos));
        } else {
            sb.append(StringUtils.isEmpty(paymentInfos.get(0).getExplanation()) ? "" : paymentInfos.get(0).getExplanation());
        }

        // This '#' closes the explanation field; the five below leave five header fields empty
        // before the records start.
        sb.append('#');

        sb.append('#');
        sb.append('#');
        sb.append('#');
        sb.append('#');
        sb.append('#');
        sb.append(sendList);
        // "@@@@" ends the message.
        sb.append("@@@@");

        return sb.toString();
    }

    /**
     * The purpose value written as detail field 7, right after the individual/company flag; empty
     * here.
     */
    protected String getUse(PaymentInfo paymentInfo) {
        // Subclasses can override this to send a purpose value; the default leaves the field
        // empty.
        return "";
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        //预处理返回报文
        responseStr = ResponseStrUtil.process(responseStr);
        //获取本批次的交易信息
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        //将返回参数按照#分割
        String[] elements = StringUtils.split(responseStr, "#");
        //若返回参数为空或者返回参数<1,则抛出异常
        if (elements != null && elements.length >= 1) {
            try {
                // The first '#' field is the reply code that selects the batch state below.
                String responseCode = elements[0];
                String responseMsg = "";
                // With at least three fields, the message shows fields 1 and 2 under batch-number
                // and reserve labels; a shorter reply shows field 0 under a message-id label. Only
                // the unknown branch passes this message on.
                if (elements.length > 2) {
                    responseMsg = String.format(ResManager.loadKDString("批次号:%1$s;备用域1:%2$s", "IndividualPayImpl_11", "ebg-aqap-banks-hxb-dc", new Object[0]), elements[1], elements[2]);
                } else {
                    responseMsg = String.format(ResManager.loadKDString("报文标识:%s", "IndividualPayImpl_12", "ebg-aqap-banks-hxb-dc", new Object[0]), elements[0]);
                }
                // 000000 means accepted, not paid, so every payment becomes SUBMITED and awaits
                // the status query; EL4114 fails the whole batch as an invalid account or card,
                // and any other code leaves all payments UNKNOWN.
                if ("000000".equalsIgnoreCase(responseCode)) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, ResManager.loadKDString("银行已接收", "IndividualPayImpl_5", "ebg-aqap-banks-hxb-dc", new Object[0]), responseCode, ResManager.loadKDString("银行已接收", "IndividualPayImpl_5", "ebg-aqap-banks-hxb-dc", new Object[0]));
                } else if ("EL4114".equalsIgnoreCase(responseCode)) {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, ResManager.loadKDString("交易失败", "IndividualPayImpl_6", "ebg-aqap-banks-hxb-dc", new Object[0]), responseCode, ResManager.loadKDString("账号或卡号无效", "IndividualPayImpl_7", "ebg-aqap-banks-hxb-dc", new Object[0]));
                } else {
                    EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "IndividualPayImpl_8", "ebg-aqap-banks-hxb-dc", new Object[0]), responseCode, responseMsg);
                }
                //解析异常时置为未知状态
            } catch (Exception e) {
                // An exception while setting states does not propagate: the whole batch is marked
                // UNKNOWN with the exception message.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, String.format(ResManager.loadKDString("交易结果未知:%s", "IndividualPayImpl_13", "ebg-aqap-banks-hxb-dc", new Object[0]), e.getMessage()), "", "");
            }
            // The states were written into the request's PaymentInfo objects, which are returned
            // as the response.
            return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
        } else {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文为空", "IndividualPayImpl_1", "ebg-aqap-banks-hxb-dc", new Object[0]));
        }
    }
}
