package kd.ebg.aqap.banks.hxb.dc.utils;

/**
 * Marker interface the HXB_DC services implement.
 */
public interface HXB_DC_Constants {
}
