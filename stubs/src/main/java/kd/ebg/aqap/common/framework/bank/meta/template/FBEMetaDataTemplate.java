// Stand-in for the bank-gateway host platform (not the real one): keeps what a plug-in's metadata sets, with getters for the host.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class FBEMetaDataTemplate {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private MultiLangEnumBridge ipDesc;
    private MultiLangEnumBridge portName;
    private MultiLangEnumBridge portDesc;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;

    public abstract void baseConfigInit();

    public abstract void metaDataInit();

    public Builder builder() {
        return new Builder();
    }

    /** Sets the descriptions of the front-end address fields. */
    public class Builder {
        public Builder ipDesc(MultiLangEnumBridge desc) {
            ipDesc = desc;
            return this;
        }

        public Builder portName(MultiLangEnumBridge name) {
            portName = name;
            return this;
        }

        public Builder portDesc(MultiLangEnumBridge desc) {
            portDesc = desc;
            return this;
        }

        public FBEMetaDataTemplate build() {
            return FBEMetaDataTemplate.this;
        }
    }

    public String getExchangeProtocol() {
        return exchangeProtocol;
    }

    public void setExchangeProtocol(String exchangeProtocol) {
        this.exchangeProtocol = exchangeProtocol;
    }

    /** In seconds. */
    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public MultiLangEnumBridge getIpDesc() {
        return ipDesc;
    }

    public MultiLangEnumBridge getPortName() {
        return portName;
    }

    public MultiLangEnumBridge getPortDesc() {
        return portDesc;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public String getBankVersionName() {
        return bankVersionName;
    }

    public void setBankVersionName(String bankVersionName) {
        this.bankVersionName = bankVersionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getKeyNames() {
        return keyNames;
    }

    public void setKeyNames(List<String> keyNames) {
        this.keyNames = keyNames;
    }
}
