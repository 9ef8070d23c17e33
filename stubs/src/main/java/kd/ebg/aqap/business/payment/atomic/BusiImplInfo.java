// Stand-in for the bank-gateway host platform (not the real one): where the payment router sends a payment.
package kd.ebg.aqap.business.payment.atomic;

public class BusiImplInfo {
    private String implName;
    private String queryImplName;
    private String packageKey;

    public String getImplName() {
        return implName;
    }

    public void setImplName(String implName) {
        this.implName = implName;
    }

    public String getQueryImplName() {
        return queryImplName;
    }

    public void setQueryImplName(String queryImplName) {
        this.queryImplName = queryImplName;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }
}
