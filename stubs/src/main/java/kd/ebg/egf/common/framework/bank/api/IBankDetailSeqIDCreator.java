// Stand-in for the bank-gateway host platform (not the real one): creates bank detail sequence ids.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
