/*
 * Static helpers for this bank's packing. They build batch ids from the clock and pad per-batch
 * sequence numbers. They also combine a payment's sequence id with its remark through BizNoUtil,
 * first setting the payment's flag id from that sequence id. parseKDExp and parseKDDetailNo read
 * the remark and the id back out of a bank remark.
 */
package kd.ebg.aqap.banks.hxb.dc.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.PaymentInfo;

public class Packer {

    /**
     * 创建银行批次号
     */
    public static String createBatchIDByTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // Drops the first two digits of the epoch milliseconds. For example, 1712345678901 gives
        // "12345678901". Two calls in the same millisecond return the same id.
        return Long.toString(currentTimeMillis).substring(2);
    }

    public static String createBatchIDByDate() {//按当前时间生成批次号
        // Fourteen digits at second resolution, so calls within the same second repeat.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /**
     * 创建客户端批内序列号
     */
    public static String createClientBatchID(String batchID, int index) {
        // Left-pads the index with zeros to four characters. For example, batchID "B1" with index
        // 7 gives "B10007", and index 12345 is appended unpadded as "B112345".
        String str = "" + index;
        for (int i = 4 - str.length(); i > 0; i--) {
            str = "0" + str;
        }
        return batchID + str;
    }

    /**
     * 获取金蝶冗余流水号
     */
    public static String getKDExp(PaymentInfo info) {
        PaymentUtil.setKdFlagIDByBankDetailSeqID(info);
        return BizNoUtil.cont(info.getBankDetailSeqID(), info.getExplanation());
    }

    public static String getKDExp(PaymentInfo info, String exp) {
        PaymentUtil.setKdFlagIDByBankDetailSeqID(info);
        return BizNoUtil.cont(info.getBankDetailSeqID(), exp);
    }

    public static String getBatchKDExp(List<PaymentInfo> infos) {
        // Reads only the first payment's batch sequence id and explanation, so an empty list
        // throws IndexOutOfBoundsException.
        PaymentUtil.setKdFlagIDByBankBatchSeqID(infos);
        return BizNoUtil.cont(infos.get(0).getBankBatchSeqID(), infos.get(0).getExplanation());
    }

    /**
     * 解析出附言字段
     */
    public static String parseKDExp(String bankExp) {
        return BizNoUtil.getMsg(bankExp);
    }

    public static String parseKDDetailNo(String bankExp) {
        return BizNoUtil.getId(bankExp);
    }


}
