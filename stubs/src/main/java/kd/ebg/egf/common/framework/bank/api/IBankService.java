// Stand-in for the bank-gateway host platform (not the real one): a bank service the plug-in registers.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
