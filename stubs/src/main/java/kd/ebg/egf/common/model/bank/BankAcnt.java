// Stand-in for the bank-gateway host platform (not the real one): a bank account of a request.
package kd.ebg.egf.common.model.bank;

public class BankAcnt {
    private String accNo;
    private String bankLoginId;

    public BankAcnt() {
    }

    public BankAcnt(String accNo, String bankLoginId) {
        this.accNo = accNo;
        this.bankLoginId = bankLoginId;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getBankLoginId() {
        return bankLoginId;
    }

    public void setBankLoginId(String bankLoginId) {
        this.bankLoginId = bankLoginId;
    }
}
