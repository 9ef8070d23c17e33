// Stand-in for the bank-gateway host platform (not the real one): linked payment configurations.
package kd.ebg.aqap.common.framework.properties;

public enum LinkPayConfig {
    ALLOCATION_AND_PAY
}
