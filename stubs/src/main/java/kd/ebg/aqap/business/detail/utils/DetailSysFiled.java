// Stand-in for the bank-gateway host platform (not the real one): sets a system field on a detail.
package kd.ebg.aqap.business.detail.utils;

import kd.ebg.aqap.common.model.DetailInfo;

public class DetailSysFiled {
    public static void set(DetailInfo detailInfo, String name, String value) {
        detailInfo.getSysFields().put(name, value);
    }
}
