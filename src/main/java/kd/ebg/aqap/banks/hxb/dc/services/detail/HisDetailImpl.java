/*
 * Fetches historical transaction details with request code xhj0009 and maps each returned record
 * to a DetailInfo. It follows the same steps as DetailImpl, but record fields are shifted down by
 * one and the time is read from field 14. parse validates the echoed account and reads the count.
 * For each record it then sets amounts, counterparty, explanation, JSON map and a receipt number,
 * suffixing repeats through a map local to each call. match selects this class only when the 8012
 * config flag is off.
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
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.framework.match.DetailFieldUtil;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailFieldConf;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public class HisDetailImpl extends AbstractDetailImpl implements IHisDetail{

    private static final String SEPARATOR = "#";
    private static final String CIRCLE_STR = "|";
    public HisDetailImpl(){}

    @Override
    public boolean isHistoryDetailReverse() {
        return true;
    }

    public String pack(BankDetailRequest request) {

        BankAcnt bankAcnt = request.getAcnt();
        // The layout is code#account#start#end#@@@@, with no empty fields before the terminator,
        // unlike the xhj8012 request.
        return "xhj0009" + SEPARATOR + bankAcnt.getAccNo() + SEPARATOR
                                                        +request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + SEPARATOR
                                                        +request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + SEPARATOR
                                                        +"@@@@";
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        responseStr=ResponseStrUtil.process(responseStr);
        BankAcnt bankAcnt = request.getAcnt();
        String accNo = bankAcnt.getAccNo();
        List<DetailInfo> details = new ArrayList<>(1);
        String[] elements = TodayDetailImpl.parseResponse(responseStr);
        // A reply for another account aborts the parse, and the comparison ignores case.
        if (!accNo.equalsIgnoreCase(elements[1])) {
            throw EBExceiptionUtil.serviceException(
                    String.format(ResManager.loadKDString("请求账号(%1$s)与返回账号(%2$s)不一致；", "HisDetailImpl_6","ebg-aqap-banks-hxb-dc", new Object[0]),
                            accNo, elements[1]));
        }

        /*第3个元素是数字串，表示获取到得明细个数，因为我们的响应报文中个其它字段有#分隔，所以不用在意，请按照这个规则解析*/int count = Integer.parseInt(elements[2]);
        String[] fields = null;
        // Records start at element index 3, after the account and the count, and exactly count
        // elements are read.
        int elemtIndex = 3;
        Map<String,Integer> countMap = Maps.newHashMapWithExpectedSize(6);
        // This is the field layout configured for xhj0009 under the current bank version. When it
        // is null, the configured JSON is skipped.
        DetailFieldConf detailField = DetailFieldUtil.getInstance().getDetailField(EBContext.getContext().getBankVersionID(), "xhj0009");

        for (int i = 0; i < count; i++) {
            DetailInfo detailInfo = new DetailInfo();
            JSONObject detailJson = new JSONObject();
            String record = elements[elemtIndex++];
            fields=StringUtils.split(record, CIRCLE_STR);
            // Positions: 0 date, 2 currency, 3 voucher, 4 flag, 5 amount, 6 to 8 counterparty
            // account, name and bank, 9 balance, 10 and 11 summary, 14 time.
            detailInfo.setOppBankName(fields[8]);

            String date=fields[0];                  //交易月日
            String tranSerialNo=fields[3];          //凭证字号
            String JDcode=fields[4];                //借贷标志
            String transactionMoney=fields[5];      //交易金额
            String otherAccNo=fields[6];            //对方账号

            detailInfo.setOppAccNo(fields[6]);
            detailInfo.setOppAccName(fields[7]);

            //交易日期
            detailInfo.setTransDate(LocalDate.parse(fields[0],DateTimeFormatter.ofPattern("yyyyMMdd")));  //交易日期

            String json = null;
            if (detailField != null)
                json = MatchRule.getInstance().getDetailJsonWithNonStructuredData(detailField.getDetailFields(), record
                                + CIRCLE_STR , detailField.getSplit());
            // The fixed keys put below overwrite same-named entries from the configured JSON.
            if (StringUtils.isNotEmpty(json)){
                detailJson = JSON.parseObject(json);
            }

            detailJson.put("transDate", fields[0]);//交易日期
            // Field 14 must be in HH:mm:ss form. It is appended to the yyyyMMdd date in field 0 to
            // match the combined pattern.
            detailInfo.setTransTime(LocalDateTime.parse(fields[0]+fields[14],DateTimeFormatter.ofPattern("yyyyMMddHH:mm:ss")));
            detailJson.put("transTime", fields[14]);//创建时间
            detailInfo.setCurrency(fields[2]);//币种
            detailJson.put("money", fields[5]);
            detailJson.put("accNo",request.getHeader().getAcnt());
            detailJson.put("tranSerialNo", tranSerialNo);
            detailJson.put("oppAccNo", otherAccNo);
            detailJson.put("cdFlag", fields[4]);
            // serialNo is 1 when file receipts are enabled; otherwise it is the voucher number.
            detailJson.put("serialNo","1");
            if (!BankBusinessConfig.isFileReceipt())
                detailJson.put("serialNo", tranSerialNo);
//=======处理收付标志字段
            BigDecimal amount=new BigDecimal(fields[5]);   //交易金额
            boolean payFlag = false; //是否收款： false收款    true付款
            // 1 means debit and payment, and 2 means credit. Any other flag throws, so one bad
            // record fails the whole reply.
            if("1".equalsIgnoreCase(fields[4])){//借
                payFlag = true;
                detailInfo.setCreditAmount(new BigDecimal("0.00"));
                detailInfo.setDebitAmount(amount);  //借方发生金额
            }
            else if("2".equalsIgnoreCase(fields[4])){//贷
                detailInfo.setCreditAmount(amount); //贷方发生金额
                detailInfo.setDebitAmount(new BigDecimal("0.00"));
            }
            else{
                throw EBExceiptionUtil.serviceException(
                        String.format(ResManager.loadKDString("无法识别借贷标记:%s，无法设置借贷方向。", "HisDetailImpl_7","ebg-aqap-banks-hxb-dc", new Object[0]),
                                fields[4]));
            }
//=======处理收付标志字段END
            detailInfo.setBalance(new BigDecimal(fields[9]));   //账户余额

            // Payment records whose summary holds _KD_ take the system detail number and
            // explanation from that field through Packer. All other records use fields 10 and 11
            // joined by a comma.
            if (payFlag && StringUtils.isNotEmpty(fields[10]) && fields[10].indexOf("_KD_")!=-1){

                String KDDetailNo = Packer.parseKDDetailNo(fields[10]);
                String exp = Packer.parseKDExp(fields[10]);
                detailInfo.setExplanation(exp);
                detailInfo.setKdFlag(KDDetailNo);
                detailInfo.setPayBankDetailSeqID(KDDetailNo);
            }else{
                detailInfo.setExplanation(fields[10]+","+fields[11]);
            }

//=======处理流水号字段
            String receiptNo;
            // The fallback receipt number is the concatenation of date, voucher, flag, amount and
            // counterparty account.
            receiptNo=date+tranSerialNo + JDcode + transactionMoney + otherAccNo;
            if(BankBusinessConfig.isUseNewMatchRule(request.getAcnt().getBankLoginId(), RequestContext.get().getTenantId())) {
                receiptNo=MatchRule.getInstance().getReceiptNo(accNo, date, detailJson.toJSONString());
                // countMap counts repeats of a rule-built receipt number within this reply. A
                // first hit stores 0, a second yields suffix -0001, and a third -0002.
                if(countMap.containsKey(receiptNo)){
                    int countInt=countMap.get(receiptNo)+1;
                    countMap.put(receiptNo, countInt);
                    receiptNo=receiptNo + "-" + String.format("%04d", countInt);
                }else{
                    countMap.put(receiptNo, 0);
                }
            }
            detailInfo.setBankDetailNo(tranSerialNo);
            // The JSON map is serialized after the receipt number is built. It matches the string
            // passed to MatchRule, because nothing changes the JSON in between.
            detailInfo.setJsonMap(detailJson.toJSONString());
            detailInfo.setReceiptNo(receiptNo);
//=======处理流水号字段END
            details.add(detailInfo);
        }
        return new EBBankDetailResponse(details);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "xhj0009";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询历史余额", "HisDetailImpl_5","ebg-aqap-banks-hxb-dc", new Object[0]);
    }

    @Override
    public boolean match(BankDetailRequest request) {
        // This is the negation of the flag DetailImpl matches on, so the two classes never both
        // match.
        return !BankBusinessConfig.is8012Ifaze();
    }
}
