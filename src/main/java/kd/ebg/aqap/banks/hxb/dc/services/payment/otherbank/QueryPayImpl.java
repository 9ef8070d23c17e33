/*
 * Asks the bank for the results of one batch submitted by PayImpl and copies each payment's result
 * onto it. pack sends the query code, the first payment's submit date and its batch id. parse
 * checks the reply code and builds a map from detail sequence id to result out of the detail
 * segments. It then looks up every payment of the request by its own detail sequence id, so the
 * ids PayImpl wrote are the link between the two messages.
 */
package kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank;

import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.string.StringUtils;

public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay ,HXB_DC_Constants {
    @Override
    public int getBatchSize() {
        return 1000;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // pack writes this code as a literal instead of calling this method, so both must change
        // together.
        return "xhj8045";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        // Only the first payment is read; its batch id and submit date stand for the whole batch,
        // so the request should hold payments of a single batch.
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        StringBuilder sb = new StringBuilder();
        sb.append("xhj8045");
        sb.append('#');
        // 获取提交成功的交易时间
        sb.append(paymentInfo.getSubmitSuccessTime().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        sb.append('#');
        sb.append(paymentInfo.getBankBatchSeqID());
        sb.append('#');

        // With the four '#' below, this leaves five empty fields after the batch id before the
        // terminator.
        sb.append('#');

        sb.append('#');
        sb.append('#');
        sb.append('#');
        sb.append('#');
        sb.append("@@@@");
        return sb.toString();
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        //预处理返回报文
        responseStr = ResponseStrUtil.process(responseStr);
        //将返回参数按照#分割
        String[] elements = StringUtils.split(responseStr, "#");
        //获取本批次的交易信息
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        //若返回参数为空或者返回参数<1,则抛出异常
        if (elements != null && elements.length >= 1) {
            //返回参数的第一位为批次的响应码
            String responseCode = elements[0];
            //响应码不为000000则为交易未知状态
            if ("000000".equalsIgnoreCase(responseCode)) {
                //解析明细结果，键为明细序号
                Map<String, BankResponse> bankResponseMap = getBankResult(elements);
                //按明细序号匹配银行结果并设置状态
                for (PaymentInfo info : paymentInfos) {
                    // The key is the detail sequence id that PayImpl wrote as field 0 of each
                    // record.
                    BankResponse result = bankResponseMap.get(info.getBankDetailSeqID());
                    if (null == result) {
                        //找不到对应明细，返回未知状态
                        EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, ResManager.loadKDString("没找对应该账户的交易，无法确定交易状态", "IndividualQueryPayImpl_2", "ebg-aqap-banks-hxb-dc", new Object[0]), "", "");
                        //根据返回码设置状态
                    } else if ("01".equalsIgnoreCase(result.getResponseCode())) {
                        // 01 is success, 02 failure, and 03 still in process (kept SUBMITED); each
                        // case keeps the bank status plus the joined error code and reason as its
                        // message.
                        EBGBusinessUtils.setPaymentState(info, PaymentState.SUCCESS, ResManager.loadKDString("交易成功", "IndividualQueryPayImpl_3", "ebg-aqap-banks-hxb-dc", new Object[0]), result.getResponseCode(), result.getResponseMessage());
                    } else if ("02".equalsIgnoreCase(result.getResponseCode())) {
                        EBGBusinessUtils.setPaymentState(info, PaymentState.FAIL, ResManager.loadKDString("交易失败", "SalaryQueryPayImpl_5", "ebg-aqap-banks-hxb-dc", new Object[0]), result.getResponseCode(), result.getResponseMessage());
                    } else if ("03".equalsIgnoreCase(result.getResponseCode())) {
                        EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, ResManager.loadKDString("银行处理中", "IndividualQueryPayImpl_9", "ebg-aqap-banks-hxb-dc", new Object[0]), result.getResponseCode(), result.getResponseMessage());
                    } else {
                        //返回码为其他无法辨别时，返回未知状态
                        EBGBusinessUtils.setPaymentState(info, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "IndividualQueryPayImpl_5", "ebg-aqap-banks-hxb-dc", new Object[0]), result.getResponseCode(), result.getResponseMessage());
                    }
                }
            } else {
                // In this case the detail segments are not read at all, even when the reply
                // contains them.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString("交易结果未知", "IndividualQueryPayImpl_5", "ebg-aqap-banks-hxb-dc", new Object[0]), responseCode, "");

            }
            return new EBBankPayResponse(paymentInfos);
        } else {//当返回参数为空时，则抛出异常
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回报文为空", "IndividualQueryPayImpl_1", "ebg-aqap-banks-hxb-dc", new Object[0]));
        }
    }

    /**
     * 从下标14起逐条解析明细(不含最后一段),明细按|分隔:第0位为序号,第11位为交易状态,第12位为错误代码,第13位为错误信息
     * @param records
     * @return
     */
    private Map<String, BankResponse> getBankResult(String[] records) {
        Map<String, BankResponse> resultMap = new HashMap<>();
        int length = records.length;
        // Fields before 14 are skipped and the last field is never parsed: with 17 fields, indices
        // 14 and 15 are read and 16 is not. Fewer than 16 fields give an empty map, so every
        // payment ends UNKNOWN.
        int limit = length - 1;
        for (int i = 14; i < limit; i++) {
            String record = records[i];
            String[] details = StringUtils.split(record, "|");
            // 字段不足21个的明细跳过
            if (details.length >= 21) {
                //明细序号
                String seq = details[0];
                //交易结果
                String status = details[11];
                // Index 13 exists because the record has at least 21 fields; shorter records are
                // dropped, and their payment later shows as UNKNOWN.
                String errorCode = details[12];
                String failReason = details[13];
                BankResponse bankResponse = new BankResponse();
                bankResponse.setResponseCode(status);
                // Code and reason are joined without a separator: E1 and X give E1X.
                bankResponse.setResponseMessage(errorCode + failReason);
                // A sequence id that appears twice keeps its later record.
                resultMap.put(seq, bankResponse);
            }
        }
        return resultMap;
    }



}
