/*
 * Fetches transaction details for an account over a date range and turns each returned record into
 * a DetailInfo. pack writes the xhj8012 request with the start and end dates as yyyyMMdd. parse
 * checks the echoed account, reads the record count, then splits each record on | and fills in
 * amounts, counterparty, times, explanation and a receipt number. A map local to each call tracks
 * receipt numbers so that duplicates within one reply get a numbered suffix. match selects this
 * class only when the 8012 config flag is on.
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
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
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

public class DetailImpl extends AbstractDetailImpl implements IHisDetail,IDetail {

    private static final String SEPARATOR = "#";
    private static final String CIRCLE_STR = "|";
    public DetailImpl(){

    }

    @Override
    public boolean isTodayDetailReverse() {
        return true;
    }

    @Override
    public boolean isHistoryDetailReverse() {
        return true;
    }

    @Override
    public String pack(BankDetailRequest request) {

        BankAcnt bankAcnt = request.getAcnt();
        // The layout is code#account#start#end### followed by @@@@, so two empty fields sit
        // between the end date and the terminator.
        return "xhj8012" + SEPARATOR + bankAcnt.getAccNo() + SEPARATOR
                                                        +request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + SEPARATOR
                                                        +request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + SEPARATOR
                                                        +SEPARATOR+SEPARATOR
                                                        +"@@@@";
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        responseStr=ResponseStrUtil.process(responseStr);
        BankAcnt bankAcnt = request.getAcnt();
        String accNo = bankAcnt.getAccNo();

        List<DetailInfo> details = new ArrayList<>(1);
        String[] elements = TodayDetailImpl.parseResponse(responseStr);
        // The element at index 1 must echo the requested account, compared case-insensitively. Any
        // mismatch aborts the whole parse.
        if (!accNo.equalsIgnoreCase(elements[1])) {
            throw EBExceiptionUtil.serviceException(
                    String.format(ResManager.loadKDString("请求账号(%1$s)与返回账号(%2$s)不一致；", "DetailImpl_6","ebg-aqap-banks-hxb-dc", new Object[0]),
                            accNo, elements[1]));
        }

        /*第3个元素是数字串，表示获取到得明细个数，因为我们的响应报文中个其它字段有#分隔，所以不用在意，请按照这个规则解析*/int count = Integer.parseInt(elements[2]);
        String[] fields = null;
        // Records begin right after the account and the count, at index 3. The loop reads exactly
        // count of them, one element per record.
        int elemtIndex = 3;
        Map<String,Integer> countMap = Maps.newHashMapWithExpectedSize(6);
        // This is an optional field layout keyed by bank version and request code. When it is
        // null, no configured JSON is built and only the fixed keys below are filled.
        DetailFieldConf detailField = DetailFieldUtil.getInstance().getDetailField(EBContext.getContext().getBankVersionID(), "xhj8012");
        for (int i = 0; i < count; i++) {
            DetailInfo detailInfo = new DetailInfo();
            JSONObject detailJson = new JSONObject();
            String record = elements[elemtIndex++];
            fields=StringUtils.split(record, CIRCLE_STR);
            // Field positions within a record are fixed: 1 date, 2 time, 3 currency, 4 voucher, 5
            // flag, 6 amount, 7 to 9 counterparty account, name and bank, 10 balance, 11 and 12
            // summary.
            detailInfo.setOppBankName(fields[9]);

            String date=fields[1];                  //交易月日
            String tranSerialNo=fields[4];          //凭证字号
            String JDcode=fields[5];                //借贷标志
            String transactionMoney=fields[6];      //交易金额
            String otherAccNo=fields[7];            //对方账号

            detailInfo.setOppAccNo(fields[7]);      //对方账号对象
            detailInfo.setOppAccName(fields[8]);    //对方账户名称对象

            detailInfo.setTransDate(LocalDate.parse(fields[1],DateTimeFormatter.ofPattern("yyyyMMdd")));  //交易日期
            //交易月日+交易时间
            detailInfo.setTransTime(LocalDateTime.parse(fields[1]+fields[2],DateTimeFormatter.ofPattern("yyyyMMddHH:mm:ss")));

            detailInfo.setCurrency(fields[3]);
            String json = null;
            if (detailField != null)
                json = MatchRule.getInstance().getDetailJsonWithNonStructuredData(detailField.getDetailFields(), record
                                + CIRCLE_STR , detailField.getSplit());
            // The configured JSON is the base, and the fixed keys put next overwrite any entries
            // with the same name.
            if (StringUtils.isNotEmpty(json)){
                detailJson = JSON.parseObject(json);
            }

            detailJson.put("transDate", fields[1]);         //交易月日
            detailJson.put("transTime", fields[2]);         //交易时间
            detailJson.put("money", fields[6]);             //交易金额
            detailJson.put("accNo",request.getHeader().getAcnt());  //账号
            detailJson.put("tranSerialNo", tranSerialNo);   //流水号
            detailJson.put("oppAccNo", otherAccNo);         //oppAccNo
            detailJson.put("cdFlag", fields[5]);            //借贷标记
            detailJson.put("serialNo", "1");
            // serialNo stays 1 when file receipts are enabled; otherwise it takes the voucher
            // number.
            if (!BankBusinessConfig.isFileReceipt())
                detailJson.put("serialNo", tranSerialNo);
//=======处理收付标志字段
            BigDecimal amount=new BigDecimal(fields[6]);   //交易金额
            boolean payFlag = false; //是否收款： false收款    true付款
            // Flag 1 is a debit and marks the record as a payment, and flag 2 is a credit. Any
            // other flag stops the parse with a service exception.
            if("1".equalsIgnoreCase(fields[5])){//借
                payFlag = true;
                detailInfo.setCreditAmount(new BigDecimal("0.00"));
                detailInfo.setDebitAmount(amount);  //借方发生金额
            }
            else if("2".equalsIgnoreCase(fields[5])){//贷
                detailInfo.setCreditAmount(amount); //贷方发生金额
                detailInfo.setDebitAmount(new BigDecimal("0.00"));
            }
            else{
                throw EBExceiptionUtil.serviceException(
                        String.format(ResManager.loadKDString("无法识别借贷标记:%s，无法设置借贷方向。", "DetailImpl_7","ebg-aqap-banks-hxb-dc", new Object[0]),
                                fields[5]));
            }
//=======处理收付标志字段END
            detailInfo.setBalance(new BigDecimal(fields[10]));  //账户余额

            // Only payment records whose summary contains _KD_ carry a system detail number, which
            // the Packer helpers split out together with the explanation. Every other record joins
            // fields 11 and 12 with a comma.
            if (payFlag && StringUtils.isNotEmpty(fields[11]) && fields[11].indexOf("_KD_")!=-1){

            String KDDetailNo = Packer.parseKDDetailNo(fields[11]);
            String exp = Packer.parseKDExp(fields[11]);
            detailInfo.setExplanation(exp);     //业务摘要

            detailInfo.setKdFlag(KDDetailNo);
            detailInfo.setPayBankDetailSeqID(KDDetailNo);
            }else{
                detailInfo.setExplanation(fields[11]+","+fields[12]);
            }

//=======处理流水号字段
            String receiptNo;
            // The default receipt number concatenates date, voucher, flag, amount and counterparty
            // account. It is stored as a system field before the new match rule may replace it.
            receiptNo=date+tranSerialNo + JDcode + transactionMoney + otherAccNo;
            DetailSysFiled.set(detailInfo, "receiptNo", receiptNo);
            // Under the new match rule, the receipt number is built from the JSON. The first
            // occurrence keeps it as is and repeats get a four-digit suffix, so R, R, R become R,
            // R-0001, R-0002.
            if(BankBusinessConfig.isUseNewMatchRule(request.getAcnt().getBankLoginId(), RequestContext.get().getTenantId())) {
                receiptNo=MatchRule.getInstance().getReceiptNo(accNo, date, detailJson.toJSONString());
                if(countMap.containsKey(receiptNo)){
                    int countInt=countMap.get(receiptNo)+1;
                    countMap.put(receiptNo, countInt);
                    receiptNo=receiptNo + "-" + String.format("%04d", countInt);
                }else{
                    countMap.put(receiptNo, 0);
                }
            }
            detailInfo.setBankDetailNo(tranSerialNo);
            detailInfo.setReceiptNo(receiptNo);
//=======处理流水号字段END
            detailInfo.setJsonMap(detailJson.toJSONString());
            details.add(detailInfo);
        }
        return new EBBankDetailResponse(details);
    }


    @Override
    public String getDeveloper() {
        return "cqc";
    }

    @Override
    public String getBizCode() {
        return "xhj8012";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询明细", "DetailImpl_5","ebg-aqap-banks-hxb-dc", new Object[0]);
    }

    @Override
    public boolean match(BankDetailRequest request) {
        // HisDetailImpl returns the negation of this flag, so for either flag value exactly one of
        // the two detail classes matches.
        return BankBusinessConfig.is8012Ifaze();
    }

}
