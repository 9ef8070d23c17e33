// Stand-in for the bank-gateway host platform (not the real one): creates bank batch sequence ids.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
