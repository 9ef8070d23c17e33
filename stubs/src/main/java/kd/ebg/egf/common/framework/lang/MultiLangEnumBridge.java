// Stand-in for the bank-gateway host platform (not the real one): a multi-language text; keeps its text.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {
    private final String description;
    private final String key;
    private final String bundle;

    public MultiLangEnumBridge(String description, String key, String bundle) {
        this.description = description;
        this.key = key;
        this.bundle = bundle;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
