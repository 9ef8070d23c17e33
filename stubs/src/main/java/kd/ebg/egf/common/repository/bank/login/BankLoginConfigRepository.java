// Stand-in for the bank-gateway host platform (not the real one): stored bank login settings, in memory (bank_config_value per login, customer and key).
package kd.ebg.egf.common.repository.bank.login;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;

public class BankLoginConfigRepository {
    private final Map<String, DynamicObject> store = new ConcurrentHashMap<>();

    public DynamicObject findByBankLoginIDAndCustomIDAndBankConfigID(String bankLoginID, String customID, String bankConfigID) {
        return store.get(bankLoginID + "/" + customID + "/" + bankConfigID);
    }

    public void save(String bankLoginID, String customID, String bankConfigID, String value) {
        DynamicObject record = new DynamicObject();
        record.set("bank_config_value", value);
        store.put(bankLoginID + "/" + customID + "/" + bankConfigID, record);
    }
}
