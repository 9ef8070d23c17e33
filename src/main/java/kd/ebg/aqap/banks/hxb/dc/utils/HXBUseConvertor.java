/*
 * Maps a payment's purpose to this bank's purpose code through the static busType table. The table
 * is filled once at class load and keyed by localized texts for utilities, wages and other.
 * convert2HXBUseCn handles only use code "-1". For payments whose implClassName names
 * IndividualPayImpl it returns the mapped code, or "09001" when there is no match. For other
 * payments it logs and returns useCn unchanged. Any other use code throws a service exception.
 */
package kd.ebg.aqap.banks.hxb.dc.utils;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HXBUseConvertor {

    private static final Logger log = LoggerFactory.getLogger(HXBUseConvertor.class);

    public static Map<String, String> busStyle = new HashMap<String, String>(16);
    /**
     * The keys are loaded through ResManager, so a lookup matches only when useCn equals the text
     * loaded for the current language.
     */
    public static Map<String, String> busType = new HashMap<String, String>(16);

    static {
        busType.put(ResManager.loadKDString("水电费", "HXBUseConvertor_0", "ebg-aqap-banks-hxb-dc", new Object[0]), "00100");
        busType.put(ResManager.loadKDString("工资", "HXBUseConvertor_1", "ebg-aqap-banks-hxb-dc", new Object[0]), "01200");
        busType.put(ResManager.loadKDString("其他", "HXBUseConvertor_2", "ebg-aqap-banks-hxb-dc", new Object[0]), "09001");
    }

    public static String convert2HXBUseCn(PaymentInfo paymentInfo) {
        String useCode = paymentInfo.getUseCode();
        String useCn = paymentInfo.getUseCn();
        if ("-1".equalsIgnoreCase(useCode)) {
            //里面的-1，是没有传用途
            if (isIndividualImpl(paymentInfo)) {

                // A null or unknown useCn gets null back from HashMap.get and falls through to the
                // default. For example, a useCn equal to the loaded wages text returns "01200",
                // and unlisted text returns "09001".
                String hxbUseCn = busType.get(useCn);
                if (!StringUtils.isEmpty(hxbUseCn)) {
                    return hxbUseCn;
                }

                // Used when useCn has no mapping: the same code as the mapped "other".
                return "09001"; //默认返回 其他
            } else {
                log.info("开发错误，不是企业财务室指令汇总提交，不需要转换为企业财务室指令的付款用途");
                return paymentInfo.getUseCn();
            }
        } else {
            // This branch is reached for every use code other than "-1", ignoring case, including
            // a null code.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("尚未实现付款用途统一编码%s", "HXBUseConvertor_4", "ebg-aqap-banks-hxb-dc", new Object[0]), paymentInfo.getUseCode()));//对应付款用途类中的统一编码值
        }
    }


    public static boolean isIndividualImpl(PaymentInfo paymentInfo) {
        // Compares the fully qualified class name ignoring case; a null implClassName gives false.
        if (IndividualPayImpl.class.getName().equalsIgnoreCase(paymentInfo.getImplClassName())) {
            return true;
        } else {
            return false;
        }
    }
}
