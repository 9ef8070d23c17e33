/*
 * Reads one account's balance for a given date with the xhj0003 message. pack sends
 * "code#account#yyyyMMdd#@@@@". parse expects "code#account#date#balance", accepts only code
 * "000000" with a matching account, and returns a single BalanceInfo timed at midnight of the
 * returned date. A reply with any other code or account throws a service exception.
 */
package kd.ebg.aqap.banks.hxb.dc.services.balance;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.utils.HXB_DC_Constants;
import kd.ebg.aqap.banks.hxb.dc.utils.ResponseStrUtil;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class HisBalanceImpl extends AbstractBalanceImpl implements IHisBalance, HXB_DC_Constants {
    private static final String TRANS_CODE = "xhj0003";

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        // 交易代码#银行账号#查询日期#@@@@
        BankAcnt bankAcnt = bankBalanceRequest.getAcnt();
        StringBuilder sb = new StringBuilder();
        sb.append(TRANS_CODE).append('#')
                .append(bankAcnt.getAccNo()).append('#')
                .append(bankBalanceRequest.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"))).append('#')
                .append("@@@@");
        return sb.toString();
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest rqst, String bankResponse) {
        bankResponse = ResponseStrUtil.process(bankResponse);
        EBBankBalanceResponse bankBalanceResponse = new EBBankBalanceResponse();

        BankAcnt bankAcnt = rqst.getAcnt();
        String accNo = bankAcnt.getAccNo();
        String cur = rqst.getBankCurrency();
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setBankAcnt(bankAcnt);

        // String.split takes '#' as a regex and drops trailing empty strings; a success reply with
        // fewer than four parts throws ArrayIndexOutOfBoundsException, which is not caught here.
        String[] repInfo = bankResponse.split("#");
        String response_code = repInfo[0];
        if ("000000".equals(response_code)) {
            String repAccNo = repInfo[1];
            // This compare is exact and case-sensitive, unlike the equalsIgnoreCase used by
            // BatchBalanceImpl.
            if (accNo.equals(repAccNo)) {
                String balanceOrTransDate = repInfo[2];
                String balance = repInfo[3];
                // Only the current balance is set; the available balance is left unset.
                balanceInfo.setCurrentBalance(new BigDecimal(balance));
                balanceInfo.setBankCurrency(cur);
                // Appending "000000" turns the eight-digit date into a yyyyMMddHHmmss value at
                // 00:00:00; a date of any other length throws DateTimeParseException.
                balanceInfo.setBalanceDateTime(LocalDateTime.parse(balanceOrTransDate + "000000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                bankBalanceResponse.setBalances(Lists.newArrayList(balanceInfo));
            } else {
                String errorMsg = String.format(ResManager.loadKDString(
                        "请求账号(%1$s)与返回账号(%2$s)不一致；",
                        "HisBalanceImpl_5",
                        "ebg-aqap-banks-hxb-dc",
                        new Object[0]), accNo, repAccNo);
                throw EBExceiptionUtil.serviceException(errorMsg);
            }
        } else {//本次历史余额查询返回了非正常的返回码
            String errorMsg = String.format(ResManager.loadKDString(
                    "本次历史余额查询返回了非正常的返回码:%s",
                    "HisBalanceImpl_6",
                    "ebg-aqap-banks-hxb-dc",
                    new Object[0]), response_code);
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        return bankBalanceResponse;
    }

    @Override
    public LocalDate limitDate() {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // The business code is the xhj0003 transaction code used in pack.
        return TRANS_CODE;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString(
                "历史余额查询",
                "HisBalanceImpl_4",
                "ebg-aqap-banks-hxb-dc",
                new Object[0]);
    }
}
