/*
 * Turns the bank's current-day transaction reply for one account into DetailInfo records. pack
 * builds the query string, parseResponse checks the return code and splits the reply into three
 * header values followed by one raw record per transaction, and parse turns each record into a
 * DetailInfo. parse also builds a JSON map from the configured field rules plus fixed keys, and
 * derives a receipt number. Receipt numbers repeated within one call get a numbered suffix through
 * a map that is local to that call. match enables this implementation only when
 * BankBusinessConfig.is8012Ifaze() is false.
 */
package kd.ebg.aqap.banks.hxb.dc.services.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.hxb.dc.utils.Packer;
import kd.ebg.aqap.banks.hxb.dc.utils.ResponseStrUtil;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.detail.utils.DetailSysFiled;
import kd.ebg.aqap.common.framework.match.DetailFieldUtil;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailFieldConf;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public class TodayDetailImpl extends AbstractDetailImpl
        implements IDetail {
    private static final String SEPARATOR = "#";
    private static final String CIRCLE_STR = "|";

    @Override
    public boolean isTodayDetailReverse() {
        return true;
    }

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        // The request is four SEPARATOR-joined parts: the business code, the account number, "0"
        // and "@@@@".
        return "xhj5006" + SEPARATOR
                + bankDetailRequest.getAcnt().getAccNo() + SEPARATOR
                + "0" + SEPARATOR + "@@@@";
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseStr) {
        responseStr = ResponseStrUtil.process(responseStr);
        BankAcnt bankAcnt = bankDetailRequest.getAcnt();
        String accNo = bankAcnt.getAccNo();
        List<DetailInfo> details = new ArrayList<>(1);
        // After parseResponse, index 0 is the return code, 1 the account, 2 the record count, and
        // 3 onward one raw record each.
        String[] elements = parseResponse(responseStr);
        // A reply for a different account is rejected before any record is read.
        if (!accNo.equalsIgnoreCase(elements[1])) {
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("请求账号(%1$s)与返回账号(%2$s)不一致；",
                            "TodayDetailImpl_9", "ebg-aqap-banks-hxb-dc"), accNo, elements[1]));
        }
        // The loop reads exactly this many records, starting at index 3.
        int count = Integer.parseInt(elements[2]); // 笔数
        String[] fields = null;
        int elemtIndex = 3;
        // Counts how often each receipt number has appeared in this reply, so duplicates can be
        // told apart further down.
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(6);
        DetailFieldConf detailField = DetailFieldUtil.getInstance().getDetailField(
                EBContext.getContext().getBankVersionID(),
                "xhj5006");
        for (int i = 0; i < count; i++) {
            DetailInfo detailInfo = new DetailInfo();
            JSONObject detailJson = new JSONObject(); // 明细Map转json
            String record = elements[elemtIndex++];
            // Field positions used below: 0 is the date (yyyyMMdd), 1 the time (HH:mm:ss), 2 the
            // currency, 3 the bank serial, 4 the debit/credit code, 5 the amount, 6, 7 and 8 the
            // counterparty account, name and bank, 9 the balance, and 10 and 11 the explanation
            // texts.
            fields = StringUtils.split(record, CIRCLE_STR);
            detailInfo.setOppBankName(fields[8]);
            String date = fields[0];
            String tranSerialNo = fields[3];
            String JDcode = fields[4];
            String transactionMoney = fields[5];
            String otherAccNo = fields[6];
            detailInfo.setOppAccNo(fields[6]);
            detailInfo.setOppAccName(fields[7]);
            detailInfo.setTransDate(LocalDate.parse(fields[0],
                    DateTimeFormatter.ofPattern("yyyyMMdd")));
            String json = null;
            // When a field configuration exists for this bank version, MatchRule builds the JSON
            // from the record with a trailing "|" appended. The puts below then overwrite the
            // fixed keys.
            if (detailField != null) {
                json = MatchRule.getInstance().getDetailJsonWithNonStructuredData(detailField.getDetailFields(), record + CIRCLE_STR, detailField.getSplit());
            }
            if (StringUtils.isNotEmpty(json))
                detailJson = JSON.parseObject(json);
            detailJson.put("transDate", fields[0]);
            detailInfo.setTransTime(
                    LocalDateTime.parse(fields[0] + fields[1], DateTimeFormatter.ofPattern("yyyyMMddHH:mm:ss")));
            detailJson.put("transTime", fields[1]);
            detailJson.put("money", fields[5]);
            detailJson.put("accNo", bankDetailRequest.getHeader().getAcnt());
            detailJson.put("tranSerialNo", tranSerialNo);
            detailJson.put("oppAccNo", otherAccNo);
            detailJson.put("cdFlag", fields[4]);
            // serialNo stays "1" when file receipts are enabled; otherwise it becomes the bank
            // serial.
            detailJson.put("serialNo", "1");
            if (!BankBusinessConfig.isFileReceipt()) {
                detailJson.put("serialNo", tranSerialNo);
            }
            detailInfo.setCurrency(fields[2]);
            BigDecimal amount = new BigDecimal(fields[5]);
            boolean payFlag = false;
            // Code "1" is a debit and marks the row as outgoing. Code "2" is a credit. Any other
            // code aborts the whole parse.
            if ("1".equalsIgnoreCase(fields[4])) {//借
                payFlag = true;
                detailInfo.setCreditAmount(new BigDecimal("0.00"));
                detailInfo.setDebitAmount(amount);
            } else if ("2".equalsIgnoreCase(fields[4])) {
                detailInfo.setCreditAmount(amount);
                detailInfo.setDebitAmount(new BigDecimal("0.00"));
            } else {
                throw EBExceiptionUtil.serviceException(
                        String.format(ResManager.loadKDString("无法识别借贷标记:%s，无法设置借贷方向。",
                                "TodayDetailImpl_10", "ebg-aqap-banks-hxb-dc"),
                                fields[4]));
            }
            detailInfo.setBalance(new BigDecimal(fields[9]));
            // Only for outgoing rows whose explanation carries the "_KD_" marker, Packer splits
            // out a detail number and the explanation. That number becomes both the KD flag and
            // the pay-side sequence id.
            if (payFlag && !StringUtils.isEmpty(fields[10]) && (fields[10].indexOf("_KD_") != -1)) {
                String KDDetailNo = Packer.parseKDDetailNo(fields[10]);
                String exp = Packer.parseKDExp(fields[10]);
                detailInfo.setExplanation(exp);
                detailInfo.setKdFlag(KDDetailNo);
                detailInfo.setPayBankDetailSeqID(KDDetailNo);
            } else {
                // Without the marker, the two text fields are joined with a comma.
                detailInfo.setExplanation(fields[10] + "," + fields[11]);
            }
            // Default receipt number: the date, serial, debit/credit code, amount and counterparty
            // account concatenated.
            String receiptNo = date + tranSerialNo + JDcode + transactionMoney + otherAccNo;
            if (BankBusinessConfig.isUseNewMatchRule(bankDetailRequest.getAcnt().getBankLoginId(),
                    RequestContext.get().getTenantId())) {
                // Under the new match rule, the receipt number comes from the account, the date
                // and the finished JSON map.
                receiptNo = MatchRule.getInstance().getReceiptNo(accNo, date, detailJson.toJSONString());
                if (countMap.containsKey(receiptNo)) {
                    int countInt = countMap.get(receiptNo) + 1;
                    countMap.put(receiptNo, countInt);
                    //处理重复
                    receiptNo = receiptNo + "-" + String.format("%04d", countInt);
                } else {
                    countMap.put(receiptNo, 0);
                }
            }
            DetailSysFiled.set(detailInfo, "receiptNo", receiptNo);
            detailInfo.setJsonMap(detailJson.toJSONString());
            detailInfo.setBankDetailNo(tranSerialNo);
            details.add(detailInfo);
        }
        return new EBBankDetailResponse(details);
    }

    /**
     * Validates a reply and flattens it into header fields followed by records.
     */
    public static String[] parseResponse(String response) {
        String[] elements = StringUtils.split(response, SEPARATOR);
        // An empty reply is reported as an empty loop body rather than as a return-code error.
        if (elements == null || elements.length == 0) {
            throw EBExceiptionUtil.serviceException(
                    ResManager.loadKDString("本次查询返回的循环体为空",
                            "TodayDetailImpl_5", "ebg-aqap-banks-hxb-dc"));
        }
        // Any return code other than "000000" is rejected with that code in the message.
        if (!"000000".equalsIgnoreCase(elements[0])) {
            throw EBExceiptionUtil.serviceException(
                    String.format(
                            ResManager.loadKDString("本次查询返回了非正常的返回码:%s；正确返回标识：000000",
                                    "TodayDetailImpl_11", "ebg-aqap-banks-hxb-dc"),
                            elements[0]));
        }
        // The limit of 4 keeps everything after the third "#" as one piece, so the header is taken
        // apart separately from the record body.
        elements = response.split(SEPARATOR, 4);
        // The body is cut on the combined "|#" delimiter, so each resulting element is one record.
        // For example, "r1|#r2|#" gives r1 and r2.
        String[] fourthElements = StringUtils.split(elements[3], CIRCLE_STR + SEPARATOR);
        String[] newElements = new String[3 + fourthElements.length];
        System.arraycopy(elements, 0, newElements, 0, 3);
        System.arraycopy(fourthElements, 0, newElements, 3, fourthElements.length);
        return newElements;
    }


    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "xhj5006";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询当日明细",
                "TodayDetailImpl_8", "ebg-aqap-banks-hxb-dc");
    }

    @Override
    public boolean match(BankDetailRequest request) {
        return !BankBusinessConfig.is8012Ifaze();
    }
}
