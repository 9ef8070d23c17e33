// Stand-in for the bank-gateway host platform (not the real one): a bank's detail-field configuration.
package kd.ebg.aqap.common.model;

import java.util.List;

public class DetailFieldConf {
    private final List<String> detailFields;
    private final String split;

    public DetailFieldConf(List<String> detailFields, String split) {
        this.detailFields = detailFields;
        this.split = split;
    }

    public List<String> getDetailFields() {
        return detailFields;
    }

    public String getSplit() {
        return split;
    }
}
