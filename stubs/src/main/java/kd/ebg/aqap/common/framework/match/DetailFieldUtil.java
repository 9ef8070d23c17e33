// Stand-in for the bank-gateway host platform (not the real one): the detail-field configurations; none unless the host registers one.
package kd.ebg.aqap.common.framework.match;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.aqap.common.model.DetailFieldConf;

public class DetailFieldUtil {
    private static final DetailFieldUtil INSTANCE = new DetailFieldUtil();
    private final Map<String, DetailFieldConf> confs = new ConcurrentHashMap<>();

    public static DetailFieldUtil getInstance() {
        return INSTANCE;
    }

    public DetailFieldConf getDetailField(String bankVersionID, String bizCode) {
        return confs.get(bankVersionID + "/" + bizCode);
    }

    public void register(String bankVersionID, String bizCode, DetailFieldConf conf) {
        confs.put(bankVersionID + "/" + bizCode, conf);
    }
}
