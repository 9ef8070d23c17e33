// Stand-in for the bank-gateway host platform (not the real one): builds bank login fields.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge mlName, MultiLangEnumBridge mlDesc,
                                                       String defaultValue, boolean mustInput, boolean allowEmpty) {
        return new BankLoginConfig(key, mlName, mlDesc, defaultValue, mustInput, allowEmpty);
    }
}
