// Stand-in for the bank-gateway host platform (not the real one): the groups a setting belongs to.
package kd.ebg.aqap.common.framework.properties;

public enum BankPropertyConfigType {
    PAY_FOR_SALARY_PARAM("payForSalaryParam"), PAY_BIZ_PARAM("payBizParam"), RECEIPT_PARAM("receiptParam");

    private final String name;

    BankPropertyConfigType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
