/*
 * Queries the balance of a single account. pack builds a #-separated request line from the account
 * number, and parse reads the #-separated reply into one BalanceInfo tied to the request's account
 * and currency. The reply must start with 000000 and echo the requested account; otherwise parse
 * throws a service exception with a localized message.
 */
package kd.ebg.aqap.banks.hxb.dc.services.balance;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.utils.ResponseStrUtil;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        BankAcnt bankAcnt = bankBalanceRequest.getAcnt();
        // The request starts with the same code getBizCode returns, then the account number, and
        // ends with the literal @@@@. For account 123 it is xhj0004#123#@@@@.
        return "xhj0004#" + bankAcnt.getAccNo() + "#@@@@";
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String responseStr) {
        responseStr=ResponseStrUtil.process(responseStr);
        EBBankBalanceResponse bankBalanceResponse = new EBBankBalanceResponse();
        BankAcnt bankAcnt = bankBalanceRequest.getAcnt();
        String accNo = bankAcnt.getAccNo();
        String bankCurrency = bankBalanceRequest.getBankCurrency();
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setBankAcnt(bankAcnt);
        // Reply positions are fixed: [0] return code, [1] account, [2] book balance, [3] available
        // balance. Indexes 1 to 3 are read only inside the success branch.
        String[] repInfo=responseStr.split("#");
        String response_code = repInfo[0];
        if("000000".equalsIgnoreCase(response_code)){
            String repAccNo = repInfo[1];
            if(accNo.equalsIgnoreCase(repAccNo)){
                String balance = repInfo[2];//账面余额
                String availBal= repInfo[3];//可用余额
                // The book balance must be a numeric string, since BigDecimal throws
                // NumberFormatException otherwise. An empty available balance is left unset rather
                // than parsed.
                balanceInfo.setCurrentBalance(new BigDecimal(balance));
                if(!StringUtils.isEmpty(availBal))
                    balanceInfo.setAvailableBalance(new BigDecimal(availBal));//可用余额
                balanceInfo.setBankCurrency(bankCurrency);
                // The balance timestamp is the local time of parsing, not a time taken from the
                // reply.
                balanceInfo.setBalanceDateTime(LocalDateTime.now());
                bankBalanceResponse.setBalances(Lists.newArrayList(balanceInfo));
            }else{
                String errMsg = String.format(ResManager.loadKDString("请求账号(%1$s)与返回账号(%2$s)不一致；", "TodayBalanceImpl_5","ebg-aqap-banks-hxb-dc", new Object[0]),
                        accNo, repAccNo);
                throw EBExceiptionUtil.serviceException(errMsg);
            }
        }else{
            String errMsg = String.format(ResManager.loadKDString("本次余额查询返回了非正常的返回码:%s", "TodayBalanceImpl_6","ebg-aqap-banks-hxb-dc", new Object[0]),
                    response_code);
            throw EBExceiptionUtil.serviceException(errMsg);
        }
        return bankBalanceResponse;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "xhj0004";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单账户余额查询", "TodayBalanceImpl_4","ebg-aqap-banks-hxb-dc", new Object[0]);
    }


}
