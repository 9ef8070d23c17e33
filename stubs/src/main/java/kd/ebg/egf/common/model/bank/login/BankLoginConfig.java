// Stand-in for the bank-gateway host platform (not the real one): one bank login field the plug-in declares.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {
    private final String key;
    private final MultiLangEnumBridge mlName;
    private final MultiLangEnumBridge mlDesc;
    private final String defaultValue;
    private final boolean mustInput;
    private final boolean allowEmpty;
    private boolean date8;

    public BankLoginConfig(String key, MultiLangEnumBridge mlName, MultiLangEnumBridge mlDesc, String defaultValue,
                           boolean mustInput, boolean allowEmpty) {
        this.key = key;
        this.mlName = mlName;
        this.mlDesc = mlDesc;
        this.defaultValue = defaultValue;
        this.mustInput = mustInput;
        this.allowEmpty = allowEmpty;
    }

    /** The value is a date written yyyyMMdd. */
    public BankLoginConfig set2Date8() {
        this.date8 = true;
        return this;
    }

    public String getKey() {
        return key;
    }

    public MultiLangEnumBridge getMlName() {
        return mlName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isDate8() {
        return date8;
    }
}
