/*
 * Reads the current and available balance of several accounts with one xhj0010 message and maps
 * the reply back onto the request's accounts. pack writes the code, the account count and the
 * '|'-joined account numbers, separated by '#' and ended by "@@@@". parse cleans the reply, checks
 * the return code and both counts, then reads one "account|current|available" line per account in
 * request order. match accepts only requests whose start date is today, and limit reports 50.
 */
package kd.ebg.aqap.banks.hxb.dc.services.balance;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.utils.HXB_DC_Constants;
import kd.ebg.aqap.banks.hxb.dc.utils.ResponseStrUtil;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBatchBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public class BatchBalanceImpl extends AbstractBalanceImpl
        implements IBatchBalance, HXB_DC_Constants {
    //# xhj0010
    //# 企业账号数组的条数
    //# 企业账号1|{企业账号2|....}
    //# @@@@
    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        List<BankAcnt> bankAcntList = bankBalanceRequest.getBankAcntList();
        // Example: accounts A1 and A2 produce "xhj0010#2#A1|A2|#@@@@", with a '|' after every
        // account, including the last.
        int send_number = bankAcntList.size();
        StringBuilder sb = new StringBuilder();

        sb.append("xhj0010").append('#');
        sb.append(send_number).append('#');
        StringBuilder accNos = new StringBuilder();
        String accNo;
        for (int i = 0; i < send_number; i++) {
            accNo = bankAcntList.get(i).getAccNo();
            accNos.append(accNo).append('|');
        }
        sb.append(accNos);
        sb.append('#');
        sb.append("@@@@");
        return sb.toString();
    }

    //# 返回码
    //# 明细条数
    //# 银行账号1|当前余额|可用余额|
    //# 银行账号2|当前余额|可用余额|
    //@@@@
    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String bankResponse) {
        // The reply goes through ResponseStrUtil.process before it is split on '#'.
        bankResponse = ResponseStrUtil.process(bankResponse);
        String[] array = StringUtils.split(bankResponse, '#');
        List<String> list = new ArrayList<>(16);
        for (String s : array) {
            // Blank segments and the "@@@@" terminator are dropped, so array holds only the return
            // code, the count and the account lines; the kept segments are not trimmed.
            if (!StringUtils.isEmpty(s.trim()) && !s.trim().equalsIgnoreCase("@@@@")) {
                list.add(s);
            }
        }
        array = list.toArray(new String[0]);
        // At least the return code and the count must be present; a shorter reply throws without
        // reading any balance.
        if (array.length < 2) {
            String errorMsg = String.format(ResManager.loadKDString(
                    "返回异常,切分的字符串数组长度小于2,返回字符串为:%s",
                    "BatchBalanceImpl_9", "ebg-aqap-banks-hxb-dc",
                    new Object[0]), bankResponse);
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        String responseCode = array[0];
        EBBankBalanceResponse batchBalanceResponse = new EBBankBalanceResponse();
        if ("000000".equalsIgnoreCase(responseCode)) {
            String rec = array[1];
            // A count that is not numeric makes Integer.parseInt throw NumberFormatException,
            // which this method does not catch.
            int recNumber = Integer.parseInt(rec);
            List<BankAcnt> acnts = bankBalanceRequest.getBankAcntList();
            // The bank must return exactly one line per requested account.
            if (acnts.size() != recNumber) {
                String errorMsg = String.format(ResManager.loadKDString(
                        "请求的账号条数和返回的条数不一致,请求条数为：%1$s 返回条数为:%2$s",
                        "BatchBalanceImpl_10", "ebg-aqap-banks-hxb-dc",
                        new Object[0]), acnts.size(), rec);
                throw EBExceiptionUtil.serviceException(errorMsg);
            }
            //还要判断返回明细数与array的长度
            if (recNumber != array.length - 2) {
                String errorMsg = String.format(ResManager.loadKDString(
                        "返回给出的明细数,跟实际返回的条数不一致,返回给出的明细数为：%1$s 实际返回条数为：%2$s",
                        "BatchBalanceImpl_11",
                        "ebg-aqap-banks-hxb-dc", new Object[0]), rec,
                        (array.length - 2));
                throw EBExceiptionUtil.serviceException(errorMsg);
            }
            List<BalanceInfo> infos = new ArrayList<>(1);
            String bankCurrency = bankBalanceRequest.getBankCurrency();
            // Lines are matched to accounts by position: line i goes to requested account i, and
            // only then is its account number compared.
            for (int i = 0; i < recNumber; i++) {
                BankAcnt acnt = acnts.get(i);
                BalanceInfo info = new BalanceInfo();
                info.setBankAcnt(acnt);
                info.setBankCurrency(bankCurrency);
                try {
                    //银行账号|当前余额|可用余额|
                    String detail = array[i + 2];
                    String[] details = StringUtils.split(detail, '|');
                    List<String> temp = new ArrayList<>(16);
                    for (String s : details) {
                        // Empty pieces are removed, so the trailing '|' adds no extra element and
                        // the fields are indexed 0, 1 and 2.
                        if (!StringUtils.isEmpty(s)) {
                            temp.add(s);
                        }
                    }
                    details = temp.toArray(new String[0]);
                    // A line with fewer than three fields, or a balance that BigDecimal cannot
                    // parse, throws here and is handled by the catch below.
                    String accNo = details[0];
                    String currentBalance = details[1];
                    String availableBalance = details[2];
                    // The compare ignores case. A mismatch only marks this account's BalanceInfo
                    // with an error, so the other accounts are still returned.
                    if (acnt.getAccNo().equalsIgnoreCase(accNo)) {
                        info.setCurrentBalance(new BigDecimal(currentBalance));
                        info.setAvailableBalance(new BigDecimal(availableBalance));
                        // The balance time is the local clock at parse time, not a time sent by
                        // the bank.
                        info.setBalanceDateTime(LocalDateTime.now());
                    } else {
                        String errMsg = String.format(ResManager.loadKDString(
                                "请求账号(%1$s)与返回账号(%2$s)不一致；",
                                "BatchBalanceImpl_12",
                                "ebg-aqap-banks-hxb-dc", new Object[0]),
                                acnt.getAccNo(),
                                accNo);
                        info.setError(errMsg);
                    }
                } catch (Exception e) {
                    // A failure on one line is recorded on that account only, with the exception
                    // message filling the %s, and the loop moves on to the next account.
                    String errMsg = String.format(ResManager.loadKDString(
                            "本次余额查询返回了非正常的返回码:%s",
                            "BatchBalanceImpl_13", "ebg-aqap-banks-hxb-dc",
                            new Object[0]), e.getMessage());
                    info.setError(errMsg);
                }
                infos.add(info);
            }
            batchBalanceResponse.setBalances(infos);
        } else {
            // Any return code other than "000000" fails the whole query, and the code is put into
            // the message.
            String errorMsg = String.format(ResManager.loadKDString(
                    "本次余额查询返回了非正常的返回码:%s",
                    "BatchBalanceImpl_13", "ebg-aqap-banks-hxb-dc",
                    new Object[0]), responseCode);
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        return batchBalanceResponse;
    }

    // 仅当查询日期为当天时由本类处理
    @Override
    public boolean match(BankBalanceRequest params) {
        // A null start date never matches, so such requests are left to other balance services.
        if (params.getStartDate() != null) {
            return LocalDate.now().equals(params.getStartDate());
        } else {
            return false;
        }
    }

    @Override
    public int limit() {
        // Batch size this class reports to the framework.
        return 50;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return "";
    }



}
