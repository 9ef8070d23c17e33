/*
 * Registers the HXB direct-connect bank with the aqap framework and supplies its fixed
 * configuration. baseConfigInit sets the transport (TCP, timeout 3, GBK) and the labels for the
 * front-end server's IP and port fields, and metaDataInit sets the bank's names and version ID.
 * The other overrides return the login fields, the service classes, the property config and the
 * detail uniqueness and numbering rules. None of the methods call one another; each one only
 * stores settings on the template or returns a newly built value.
 */
package kd.ebg.aqap.banks.hxb.dc;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hxb.dc.services.balance.BatchBalanceImpl;
import kd.ebg.aqap.banks.hxb.dc.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.hxb.dc.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.hxb.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.hxb.dc.services.detail.HisDetailImpl;
import kd.ebg.aqap.banks.hxb.dc.services.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.allocation.AllocationPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.allocation.AllocationQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.authorized.AuthorizedPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.authorized.AuthorizedQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank.InnerBankPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.innerBank.InnerBankQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.company.outterBank.OutterBankQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.IndividualPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.individual.IndividualQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.PayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.otherbank.QueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.salary.SalaryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.salary.SalaryQueryPayImpl;
import kd.ebg.aqap.banks.hxb.dc.services.payment.singlepay.XHJ8016Impl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/**
 * 华夏银行直联版
 */
public class HxbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Key of the customer-number login field built in getBankLoginBanksConfig.
     */
    public static final String CUST_NO = "CUST_NO";//客户号
    public static final String PASSWORD = "PASSWORD";//密码
    /**
     * Key of the optional test-system date field built in getBankLoginBanksConfig.
     */
    public static final String TEST_TIME = "TEST_TIME";

    @Override
    public void baseConfigInit() {
        this.setExchangeProtocol("TCP");
        this.setTimeOut(3);
        // Character set the template uses to turn messages into bytes and back, so the Chinese
        // text in requests and replies must be GBK-encodable.
        this.setCharSet("GBK");

        // Each MultiLangEnumBridge carries default text, a resource key and the project name, so
        // the labels can be shown in other languages.
        this.builder()
                .ipDesc(new MultiLangEnumBridge("华夏银行前置机软件的服务器IP",
                        "HxbMetaDataImpl_0", "ebg-aqap-banks-hxb-dc"))
                .portName(new MultiLangEnumBridge("端口号",
                        "HxbMetaDataImpl_1", "ebg-aqap-banks-hxb-dc"))
                .portDesc(new MultiLangEnumBridge("华夏银行前置机socket端口",
                        "HxbMetaDataImpl_2", "ebg-aqap-banks-hxb-dc"))
                .build();

    }

    @Override
    public void metaDataInit() {

        // The name and the description below both use resource key HxbMetaDataImpl_3, so they
        // always show the same localized text.
        this.setBankName(ResManager.loadKDString("华夏银行",
                "HxbMetaDataImpl_3", "ebg-aqap-banks-hxb-dc", new Object[0]));
        // Version ID that identifies this direct-connect implementation, as opposed to the short
        // bank code set next.
        this.setBankVersionID("HXB_DC");
        this.setBankShortName("HXB");
        this.setBankVersionName(ResManager.loadKDString("华夏银行直联版",
                "HxbMetaDataImpl_4", "ebg-aqap-banks-hxb-dc", new Object[0]));
        this.setDescription(ResManager.loadKDString("华夏银行",
                "HxbMetaDataImpl_3", "ebg-aqap-banks-hxb-dc", new Object[0]));


        // An empty list, so this bank version declares no key names.
        this.setKeyNames(Lists.newArrayList());


    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // Two login fields: the customer number, then the test date; set2Date8 on the second marks
        // it as an eight-digit date value, and the two fields differ only in the last boolean
        // flag.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(
                        CUST_NO,
                        new MultiLangEnumBridge("网银客户号",
                                "HxbMetaDataImpl_5", "ebg-aqap-banks-hxb-dc"),
                        new MultiLangEnumBridge("标识企业身份，与网银的客户号一致",
                                "HxbMetaDataImpl_6", "ebg-aqap-banks-hxb-dc"),
                        "",
                        false,
                        false
                ),
                BankLoginConfigUtil.getMlBankLoginConfig(
                        TEST_TIME,
                        new MultiLangEnumBridge("银行测试系统日期",
                                "HxbMetaDataImpl_7", "ebg-aqap-banks-hxb-dc"),
                        new MultiLangEnumBridge("银行测试服务器日期非当前系统日期时设置，用于测试付款及查询付款结果，正式环境留空",
                                "HxbMetaDataImpl_8", "ebg-aqap-banks-hxb-dc"),
                        "",
                        false,
                        true
                ).set2Date8()

        );
    }


    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Service classes for this bank; BatchBalanceImpl covers today's balances and
        // HisBalanceImpl past dates. IndividualPayImpl, IndividualQueryPayImpl, SalaryPayImpl and
        // SalaryQueryPayImpl each exist in two packages, so the second copy of each is written
        // with its full package name.
        return Lists.newArrayList(
                BatchBalanceImpl.class,
                TodayBalanceImpl.class,
                HisDetailImpl.class,//历史
                TodayDetailImpl.class,//当日

                AllocationPayImpl.class,
                AllocationQueryPayImpl.class,
                AuthorizedPayImpl.class,
                AuthorizedQueryPayImpl.class,
                InnerBankPayImpl.class,
                InnerBankQueryPayImpl.class,
                OutterBankPayImpl.class,
                OutterBankQueryPayImpl.class,

                IndividualPayImpl.class,
                IndividualQueryPayImpl.class,
                kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualPayImpl.class,
                kd.ebg.aqap.banks.hxb.dc.services.payment.individual.outterBank.IndividualQueryPayImpl.class,
                SalaryPayImpl.class,
                SalaryQueryPayImpl.class,
                kd.ebg.aqap.banks.hxb.dc.services.payment.salary.OutterBank.SalaryPayImpl.class,
                kd.ebg.aqap.banks.hxb.dc.services.payment.salary.OutterBank.SalaryQueryPayImpl.class,

                HisBalanceImpl.class,
                DetailImpl.class,
                PretreatmentImpl.class,

                XHJ8016Impl.class,
                PayImpl.class,
                QueryPayImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence-ID creators are registered.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // No detail sequence-ID creators are registered either.
        return Lists.newArrayList(
        );
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new BankBusinessConfig is created on every call.
        return new BankBusinessConfig();
    }

    /**
     * LinkedHashMap keeps insertion order, so callers see the fields as accNo, transDate,
     * transTime, tranSerialNo, money, all typed as strings.
     */
    public Map<String, String> getDetailUniqueRule() {
        // key 为银行交易明细返回的字段名
        // 值 为该字段的数据类型
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());//账号
        result.put("transDate", DetailUniqueTypeEnum.STRING.getType());//交易日期
        result.put("transTime", DetailUniqueTypeEnum.STRING.getType());//交易时间
        result.put("tranSerialNo", DetailUniqueTypeEnum.STRING.getType());//交易流水号
        result.put("money", DetailUniqueTypeEnum.STRING.getType());//金额
        return result;
    }

    /**
     * Rules are keyed by name and only "default" is filled in; the map is a HashMap, so the order
     * of its pairs is not kept.
     */
    public Map<String, Map<String, String>> getDetailNoRule() {
        // 明细编号规则，"default" 下为默认规则
        Map<String, Map<String, String>> result = Maps.newHashMapWithExpectedSize(16);

        Map<String, String> ruleMap = Maps.newHashMapWithExpectedSize(16);
        ruleMap.put("accNo", "accNo");
        ruleMap.put("oppAccNo", "oppAccNo");
        ruleMap.put("transDate", "transDate");
        // The only pair whose key and value differ: Amount points to the money field, the same
        // field name used in getDetailUniqueRule.
        ruleMap.put("Amount", "money");

        ruleMap.put("cdFlag", "cdFlag");
        ruleMap.put("serialNo", "serialNo");

        result.put("default", ruleMap);
        return result;
    }


}
