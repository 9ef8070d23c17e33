// Stand-in for the bank-gateway host platform (not the real one): a bank's settings, with the shared value lists.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {
    protected static final List<MultiLangEnumBridge> mlTrueFalseCN = Arrays.asList(
            new MultiLangEnumBridge("是", "BankPropertyConfig_0", "ebg-aqap-common"),
            new MultiLangEnumBridge("否", "BankPropertyConfig_1", "ebg-aqap-common"));
    protected static final List<MultiLangEnumBridge> mlFalseTrueCN = Arrays.asList(
            new MultiLangEnumBridge("否", "BankPropertyConfig_1", "ebg-aqap-common"),
            new MultiLangEnumBridge("是", "BankPropertyConfig_0", "ebg-aqap-common"));
    protected static final List<String> trueFalseEN = Arrays.asList("true", "false");
    protected static final List<String> defaultTrue = Arrays.asList("true");
    /** The checker that rejects an empty value. */
    protected static final String notNull = "notNull";

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems() {
        return new ArrayList<>();
    }

    /** Adds the item that types special accounts, with these names and values. */
    public void specialAccNoTypeMl(List<PropertyConfigItem> items, List<MultiLangEnumBridge> mlNames, List<String> values) {
        items.add(PropertyConfigItem.builder()
                .key("specialAccNoType")
                .mlName(new MultiLangEnumBridge("特殊账户类型", "BankPropertyConfig_2", "ebg-aqap-common"))
                .mlSourceNames(mlNames)
                .sourceValues(values)
                .defaultValues(Arrays.asList(values.get(0)))
                .isAccNo(true)
                .build());
    }
}
