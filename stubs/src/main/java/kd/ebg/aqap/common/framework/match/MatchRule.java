// Stand-in for the bank-gateway host platform (not the real one): reads configured detail fields and makes receipt numbers by the new rule.
package kd.ebg.aqap.common.framework.match;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.ebg.egf.common.utils.string.StringUtils;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    /** Names the pieces of a record, split on the configured separator, in the configured order. */
    public String getDetailJsonWithNonStructuredData(List<String> fields, String record, String split) {
        String[] values = StringUtils.split(record, split);
        JSONObject json = new JSONObject();
        for (int i = 0; i < fields.size() && i < values.length; i++) {
            json.put(fields.get(i), values[i]);
        }
        return json.toJSONString();
    }

    /** Account, date, then the detail's serial number, debit/credit flag and amount. */
    public String getReceiptNo(String accNo, String date, String detailJson) {
        JSONObject json = JSON.parseObject(detailJson);
        return accNo + "-" + date + "-" + json.getString("tranSerialNo") + "-" + json.getString("cdFlag")
                + "-" + json.getString("money");
    }
}
