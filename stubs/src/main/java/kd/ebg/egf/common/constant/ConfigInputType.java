// Stand-in for the bank-gateway host platform (not the real one): input types of a setting.
package kd.ebg.egf.common.constant;

public enum ConfigInputType {
    CLICK_TEXT("clickText");

    private final String inputType;

    ConfigInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getInputType() {
        return inputType;
    }
}
