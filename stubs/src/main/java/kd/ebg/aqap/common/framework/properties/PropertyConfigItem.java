// Stand-in for the bank-gateway host platform (not the real one): one setting: its declaration and the value the host set.
package kd.ebg.aqap.common.framework.properties;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {
    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc;
    private List<String> checkers;
    private List<MultiLangEnumBridge> mlSourceNames;
    private List<String> sourceNames;
    private List<String> sourceValues;
    private List<String> defaultValues;
    private boolean mustInput;
    private boolean accNo;
    private boolean readonly;
    private String type;
    private String inputType;
    private volatile String currentValue;
    private final Map<String, String> objectValues = new ConcurrentHashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public String getKey() {
        return key;
    }

    public MultiLangEnumBridge getMlName() {
        return mlName;
    }

    public List<String> getSourceValues() {
        return sourceValues;
    }

    public boolean isAccNo() {
        return accNo;
    }

    /** The value the host set, else the first default. */
    public String getCurrentValue() {
        if (currentValue != null) {
            return currentValue;
        }
        return defaultValues == null || defaultValues.isEmpty() ? null : defaultValues.get(0);
    }

    /** The value set for this object (an account number), else the current value. */
    public String getCurrentValueWithObjectID(String objectID) {
        String value = objectID == null ? null : objectValues.get(objectID);
        return value != null ? value : getCurrentValue();
    }

    public boolean getCurrentValueAsBoolean() {
        return Boolean.parseBoolean(getCurrentValue());
    }

    /** Applies a stored value; null goes back to the default. */
    public void setCurrentValue(String value) {
        this.currentValue = value;
    }

    public void setCurrentValueWithObjectID(String objectID, String value) {
        if (value == null) {
            objectValues.remove(objectID);
        } else {
            objectValues.put(objectID, value);
        }
    }

    /** Declares a setting. */
    public static class Builder {
        private final PropertyConfigItem item = new PropertyConfigItem();

        public Builder key(String key) {
            item.key = key;
            return this;
        }

        public Builder mlName(MultiLangEnumBridge mlName) {
            item.mlName = mlName;
            return this;
        }

        public Builder mlDesc(List<MultiLangEnumBridge> mlDesc) {
            item.mlDesc = mlDesc;
            return this;
        }

        public Builder checkers(List<String> checkers) {
            item.checkers = checkers;
            return this;
        }

        public Builder mlSourceNames(List<MultiLangEnumBridge> mlSourceNames) {
            item.mlSourceNames = mlSourceNames;
            return this;
        }

        public Builder sourceNames(List<String> sourceNames) {
            item.sourceNames = sourceNames;
            return this;
        }

        public Builder sourceValues(List<String> sourceValues) {
            item.sourceValues = sourceValues;
            return this;
        }

        public Builder defaultValues(List<String> defaultValues) {
            item.defaultValues = defaultValues;
            return this;
        }

        public Builder mustInput(boolean mustInput) {
            item.mustInput = mustInput;
            return this;
        }

        public Builder isAccNo(boolean accNo) {
            item.accNo = accNo;
            return this;
        }

        public Builder readonly(boolean readonly) {
            item.readonly = readonly;
            return this;
        }

        public Builder type(String type) {
            item.type = type;
            return this;
        }

        public Builder inputType(String inputType) {
            item.inputType = inputType;
            return this;
        }

        public PropertyConfigItem build() {
            return item;
        }
    }
}
