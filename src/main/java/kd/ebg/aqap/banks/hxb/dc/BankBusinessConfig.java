/*
 * Defines the bank-specific settings for the HXB_DC bank version and the static helpers that
 * payment, salary, receipt and detail-query code reads them through. Each setting is a
 * `PropertyConfigItem` built once into a static constant, with a key, multilingual labels, allowed
 * values and a default. `getAllPropertyConfigItems` assembles the list of items this version
 * shows, on top of the items the parent class supplies. The static `is…` and `get…` helpers read
 * an item's current value and turn one stored string into a flag or code. Only `isUseNewMatchRule`
 * reads the login configuration store directly through a Spring bean instead of going through an
 * item.
 */
package kd.ebg.aqap.banks.hxb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfigType;
import kd.ebg.aqap.common.framework.properties.LinkPayConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.constant.ConfigInputType;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.repository.bank.login.BankLoginConfigRepository;

/**
 * Version-specific property configuration; the parent `BankPropertyConfig` supplies the shared
 * `notNull` checker and true/false label lists used below.
 */
public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return "HXB_DC";
    }


    /**
     * Starts from the parent's additional items and then appends ten items of this class in a
     * fixed order, which is presumably the order they appear in. The list is then passed to
     * `specialAccNoTypeMl` together with two labels and the values "normal" and "vcp", paired by
     * position, so the first label maps to "normal" and the second to "vcp". The same list object
     * is returned, so the parent method must hand back a mutable list for `addAll` to succeed.
     */
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        List<PropertyConfigItem> propertyConfigItems = getBankAddtionalPropertyConfigItems();

        propertyConfigItems.addAll(Lists.newArrayList(TRANSFERTOCOMPANY,
                hxb_dc_isAddKDFlagToPay,hxb_dc_CompanySelect,hxb_mn_acno_PaymentCode,
                HXB_DC_PAYMENT_MODEL,HXB_DC_OTHER_BANK_CHANNAL,HXB_DC_DETAIL_INTERFAZE,HXB_DC_DetailDesc,
                HXB_DC_RECEIPT_FORMAT,HXB_DC_OTHER_SALARY_MODEL
        ));

        specialAccNoTypeMl(propertyConfigItems,
                Lists.newArrayList(new MultiLangEnumBridge("普通类", "BankBusinessConfig_0", "ebg-aqap-banks-hxb-dc"),
                                   new MultiLangEnumBridge("虚拟现金池", "BankBusinessConfig_1", "ebg-aqap-banks-hxb-dc")),
                Lists.newArrayList("normal", "vcp"));
        return propertyConfigItems;
    }

    /**
     * Boolean-style switch with a `notNull` checker and a default of "false"; the labels and
     * values come from the parent's shared true/false lists.
     */
    public static final PropertyConfigItem TRANSFERTOCOMPANY = PropertyConfigItem.builder()
            .key("transferToCompany")
            .mlName(new MultiLangEnumBridge("划拨转对公支付","BankBusinessConfig_2","ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("将划拨操作转换为对公支付","BankBusinessConfig_3","ebg-aqap-banks-hxb-dc")))
            .checkers(Lists.newArrayList(notNull))
            .mlSourceNames(mlTrueFalseCN)
            .sourceValues(trueFalseEN)
            .defaultValues(Lists.newArrayList("false"))
            .mustInput(Boolean.TRUE)
            .build();




    /**
     * Case-insensitive match against "true", so a stored "TRUE" also returns true; the call is
     * made on the current value itself, so that value must be non-null here.
     */
    public static boolean isTransferToCompany() {
        return TRANSFERTOCOMPANY.getCurrentValue().equalsIgnoreCase("true");
    }

    /**
     * Three-way payment mode; the `sourceValues` order matches the three `mlSourceNames` labels,
     * so "payment_normal" is the first option and is also the default.
     */
    public static final PropertyConfigItem HXB_DC_PAYMENT_MODEL = PropertyConfigItem.builder()
            .mlName(new MultiLangEnumBridge("付款方式", "BankBusinessConfig_7", "ebg-aqap-banks-hxb-dc"))
            .key("HXB_DC_PAYMENT_MODEL")
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("付款方式分为三类:", "BankBusinessConfig_59", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)普通的对公对私支付，默认方式。", "BankBusinessConfig_60", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)网银授权付款:修改后，支付都会使用[xhj8004]接口，并且需要在网银端进行授权支付。", "BankBusinessConfig_61", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("3)单笔转账接口：修改后，支付都会使用[xhj8016]接口。", "BankBusinessConfig_610", "ebg-aqap-banks-hxb-dc")
                    ))
            .mlSourceNames(Lists.newArrayList(
                            new MultiLangEnumBridge("转账（不需要网银审核）", "BankBusinessConfig_11", "ebg-aqap-banks-hxb-dc"),
                            new MultiLangEnumBridge("网银授权付款（需要在网银进行授权）", "BankBusinessConfig_12", "ebg-aqap-banks-hxb-dc"),
                            new MultiLangEnumBridge("单笔转账(xhj8016)", "BankBusinessConfig_120", "ebg-aqap-banks-hxb-dc")
                    ))
            .sourceValues(Lists.newArrayList("payment_normal", "payment_authorized","payment_single"))
            .defaultValues(Lists.newArrayList("payment_normal"))
            .mustInput(Boolean.TRUE)
            .build();



    /**
     * The constant sits on the left of the comparison, so a null current value yields false
     * instead of throwing. With the default "payment_normal", both this method and
     * `isXHJ8016Interface` return false.
     */
    public static boolean isPaymentByAuthorized() {
        return "payment_authorized".equalsIgnoreCase(HXB_DC_PAYMENT_MODEL.getCurrentValue());
    }

    /**
     * True only for "payment_single"; this method and `isPaymentByAuthorized` test different
     * values, so at most one of them is true for a given setting.
     */
    public static boolean isXHJ8016Interface(){
        return "payment_single".equalsIgnoreCase(HXB_DC_PAYMENT_MODEL.getCurrentValue());
    }

    /**
     * Typed as `PAY_BIZ_PARAM`, unlike most items here, which carry no type; the two values map by
     * position to the two labels, and the default is "xhj2003".
     */
    public static final PropertyConfigItem HXB_DC_OTHER_SALARY_MODEL = PropertyConfigItem.builder()
            .mlName( new MultiLangEnumBridge("跨行代发接口选择",  "BankBusinessConfig_86", "ebg-aqap-banks-hxb-dc"))
            .key("HXB_DC_OTHER_SALARY_MODEL")
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("跨行批量付款接口:", "BankBusinessConfig_87", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)跨行代发工资（xhj2003）；默认选项", "BankBusinessConfig_88", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)跨行清算跨行批量转账（xhj8044），查询付款状态接口为跨行清算跨行批量转账交易结果查询（xhj8045），切换后则跨行批量代发单都通过该接口上送银行；", "BankBusinessConfig_89", "ebg-aqap-banks-hxb-dc")

            ))
            .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("跨行代发工资（xhj2003）", "BankBusinessConfig_90", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("跨行清算跨行批量转账（xhj8044）", "BankBusinessConfig_91", "ebg-aqap-banks-hxb-dc")))
            .sourceValues(Lists.newArrayList("xhj2003", "xhj8044"))
            .defaultValues(Lists.newArrayList("xhj2003"))
            .mustInput(Boolean.TRUE)
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .build();



    /**
     * Returns true only when "xhj8044" is selected, ignoring case; the default "xhj2003" and a
     * null value both give false.
     */
    public static boolean otherBankSalaryIsUse8044() {
        return "xhj8044".equalsIgnoreCase(HXB_DC_OTHER_SALARY_MODEL.getCurrentValue());
    }
    /**
     * Receipt retrieval setting typed as `RECEIPT_PARAM`, offering "XML" or "FILE" with "FILE" as
     * the default.
     */
    private static final PropertyConfigItem HXB_DC_RECEIPT_FORMAT = PropertyConfigItem.builder()
            .key("RECEIPT_FORMAT")
            .mlName(new MultiLangEnumBridge("回单获取方式", "BankBusinessConfig_80", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("获取回单选用的方式:", "BankBusinessConfig_81", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)报文：通过XML报文获取回单信息通过套打模板生成，默认方式", "BankBusinessConfig_82", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)文件：通过获取银行推送的回单zip文件包获取，需要使用金蝶银企电子回单系统。", "BankBusinessConfig_83", "ebg-aqap-banks-hxb-dc")
                    ))
            .mlSourceNames(Lists.newArrayList(
                            new MultiLangEnumBridge("报文", "BankBusinessConfig_84", "ebg-aqap-banks-hxb-dc"),
                            new MultiLangEnumBridge("文件", "BankBusinessConfig_85", "ebg-aqap-banks-hxb-dc")
                    )
            )
            .sourceValues(Lists.newArrayList("XML", "FILE"))
            .defaultValues(Lists.newArrayList("FILE"))
            .mustInput(Boolean.TRUE)
            .type(BankPropertyConfigType.RECEIPT_PARAM.getName())
            .build();
    /**
     * Compares the result of `getReceiptFormat`, not the `HXB_DC_RECEIPT_FORMAT` item. Because
     * that helper returns the fixed string "XML", this method returns true whatever the item
     * holds.
     */
    public static boolean isReceiptMethod() {
        return getReceiptFormat().equalsIgnoreCase("XML");
    }

    /**
     * Returns the literal "XML" without reading any configuration item.
     */
    public static String getReceiptFormat(){
        return "XML";
    }



    /**
     * Two-choice item whose labels come from `mlFalseTrueCN`, which puts "false" first. That order
     * lines up with the values "normal" (no flag) and "addKDFlag" (flag), and "normal" is the
     * default.
     */
    public static final PropertyConfigItem hxb_dc_isAddKDFlagToPay = PropertyConfigItem.builder()
            .key("hxb_dc_isAddKDFlagToPay")
            .mlName(new MultiLangEnumBridge("支付是否需要进行KD标记",  "BankBusinessConfig_13", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("支付是否需要进行KD标记(摘要中加入KD标记,为了区分付款):",
                    "BankBusinessConfig_62", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)否 ：摘要不加入KD标记.默认方式;",
                    "BankBusinessConfig_63", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)是 ：摘要加入KD标记。",
                            "BankBusinessConfig_64", "ebg-aqap-banks-hxb-dc")))
            .mlSourceNames(mlFalseTrueCN)
            .checkers(Lists.newArrayList(notNull))
            .sourceValues(Lists.newArrayList("normal", "addKDFlag"))
            .defaultValues(Lists.newArrayList("normal"))
            .mustInput(Boolean.TRUE)
            .build();

    /**
     * True only for "addKDFlag", ignoring case; a null value gives false because the constant is
     * on the left.
     */
    public static boolean isAddKDFlagToPay() {
        return "addKDFlag".equalsIgnoreCase(hxb_dc_isAddKDFlagToPay.getCurrentValue());
    }


    /**
     * Stores "1" or "2", labelled as option 1 and option 2; "1" is the default, and no checker is
     * attached.
     */
    public static final PropertyConfigItem hxb_dc_CompanySelect = PropertyConfigItem.builder()
            .key("hxb_dc_CompanySelect")
            .mlName(new MultiLangEnumBridge("对公支付接口选择", "BankBusinessConfig_17", "ebg-aqap-banks-hxb-dc"))
           .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("对公支付接口选择，1.区分同行（0016）跨行（1007） 2.使用（0016）:", "BankBusinessConfig_65", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)方案1 ：区分同行跨行.默认方式;", "BankBusinessConfig_66", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)方案2： 使用0016接口。", "BankBusinessConfig_67", "ebg-aqap-banks-hxb-dc")
            ))
            .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("方案1", "BankBusinessConfig_21", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("方案2", "BankBusinessConfig_22", "ebg-aqap-banks-hxb-dc")))
            .sourceValues(Lists.newArrayList("1", "2"))
            .defaultValues(Lists.newArrayList("1"))
            .mustInput(Boolean.TRUE)
            .build();

    /**
     * Calls `equalsIgnoreCase` on the current value, so that value must be non-null; only "2"
     * returns true, and the default "1" returns false.
     */
    public static boolean isCompany2use0016() {
        return hxb_dc_CompanySelect.getCurrentValue().equalsIgnoreCase("2");
    }

    /**
     * Per-account item (`isAccNo(true)`) whose value is read by account number, defaulting to
     * "xhj2008". It declares no source values and is not marked as required. The key string
     * "payoent_code" is what gets stored, so renaming it would detach values already saved under
     * it.
     */
    public static final PropertyConfigItem hxb_mn_acno_PaymentCode = PropertyConfigItem.builder()
            .key("payoent_code")
            .mlName(new MultiLangEnumBridge("支付转账交易码", "BankBusinessConfig_23","ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("网银跨行转账（xhj2008）（跨行实时转账，目前单笔5万）,直通转账（xhj3016），行内、跨行大额、票交转账",
                    "BankBusinessConfig_24","ebg-aqap-banks-hxb-dc")))
            .defaultValues(Lists.newArrayList("xhj2008"))
            .isAccNo(true)
            .build();

    /**
     * Looks up the value recorded for the given account number as the object ID, rather than the
     * single global value the other helpers read.
     */
    public static String getAcntPaymentCode(String accNo){
        return hxb_mn_acno_PaymentCode.getCurrentValueWithObjectID(accNo);
    }

    /**
     * Three transfer channels stored as "big", "same" and "other", paired by position with the
     * three labels; "big" is the default.
     */
    public static final PropertyConfigItem HXB_DC_OTHER_BANK_CHANNAL = PropertyConfigItem.builder()
            .mlName(new MultiLangEnumBridge("跨行支付转账类型",  "BankBusinessConfig_25", "ebg-aqap-banks-hxb-dc"))
            .key("HXB_DC_OTHER_BANK_CHANNAL")
            .mlDesc(Lists.newArrayList(
            new MultiLangEnumBridge("跨行支付转账类型（影响8004,8017接口）:", "BankBusinessConfig_68", "ebg-aqap-banks-hxb-dc"),
            new MultiLangEnumBridge("1)大额支付系统，默认方式。", "BankBusinessConfig_69", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)同城票交。 ", "BankBusinessConfig_70", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("3)跨行清算。 ", "BankBusinessConfig_29", "ebg-aqap-banks-hxb-dc")
            ))
            .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("大额支付系统", "BankBusinessConfig_30", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("同城票交", "BankBusinessConfig_31", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("跨行清算", "BankBusinessConfig_32", "ebg-aqap-banks-hxb-dc")))
            .sourceValues(Lists.newArrayList("big", "same", "other"))
            .defaultValues(Lists.newArrayList("big"))
            .mustInput(Boolean.TRUE)
            .build();


    /**
     * Returns the raw stored code ("big", "same" or "other") unchanged, so callers must compare
     * against these exact strings.
     */
    public static String getTransChannal(){
        return HXB_DC_OTHER_BANK_CHANNAL.getCurrentValue();
    }

    /**
     * Declares allocation-and-pay as the only linked payment mode; a new single-element list is
     * built on every call.
     */
    public List<LinkPayConfig> getLinkPayConfigs() {
        return Lists.newArrayList(LinkPayConfig.ALLOCATION_AND_PAY);
    }

    /**
     * The two interface choices are stored as the strings "true" and "false". "true", the default,
     * stands for the first label (xhj8012) and "false" for the second option.
     */
    public static final PropertyConfigItem HXB_DC_DETAIL_INTERFAZE = PropertyConfigItem.builder()
            .mlName(new MultiLangEnumBridge("交易明细查询接口选择",  "BankBusinessConfig_33", "ebg-aqap-banks-hxb-dc"))
            .key("HXB_DC_DETAIL_INTERFAZE")
            .mlDesc(Lists.newArrayList(
            new MultiLangEnumBridge("交易明细查询接口选择：", "BankBusinessConfig_71", "ebg-aqap-banks-hxb-dc"),
            new MultiLangEnumBridge("1）账户明细查询（xhj8012），支持查询当日及历史的多日明细，默认选项。", "BankBusinessConfig_72", "ebg-aqap-banks-hxb-dc"),
            new MultiLangEnumBridge("2）单账户多日明细查询（xhj0009）及当日来往账信息查询（xhj5006）", "BankBusinessConfig_36", "ebg-aqap-banks-hxb-dc")
    ))
            .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("账户明细查询（xhj8012）", "BankBusinessConfig_37", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("单账户多日明细查询（xhj0009）及当日来往账信息查询（xhj5006）", "BankBusinessConfig_38", "ebg-aqap-banks-hxb-dc")))
            .sourceValues(Lists.newArrayList("true", "false"))
            .defaultValues(Lists.newArrayList("true"))
            .mustInput(Boolean.TRUE)
            .build();

    /**
     * Relies on the "true"/"false" encoding above, so a true result means the first option, the
     * xhj8012 detail query, is selected.
     */
    public static boolean is8012Ifaze(){
       return HXB_DC_DETAIL_INTERFAZE.getCurrentValueAsBoolean();
    }


    /**
     * Salary-interface item typed as `PAY_FOR_SALARY_PARAM`; its default list holds both values,
     * "xhj3001" and "xhj2003".
     */
    private static final PropertyConfigItem HXB_DC_SALARY_SELECT = PropertyConfigItem.builder()
            .key("SALARY_SELECT")
            .mlName(new MultiLangEnumBridge("关联接口", "BankBusinessConfig_39", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("已对接的代发业务接口:", "BankBusinessConfig_40", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)代发工资(xhj3001);", "BankBusinessConfig_73", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)跨行代发工资(xhj2003);", "BankBusinessConfig_74", "ebg-aqap-banks-hxb-dc")
            ))
            .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("代发工资(xhj3001)", "BankBusinessConfig_43", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("跨行代发工资(xhj2003)", "BankBusinessConfig_44", "ebg-aqap-banks-hxb-dc")
            ))
            .sourceValues(Lists.newArrayList("xhj3001", "xhj2003"))
            .defaultValues(Lists.newArrayList("xhj3001", "xhj2003"))
            .mustInput(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();

    /**
     * Read-only salary flag built from the shared true/false lists, with the parent's
     * `defaultTrue` as its default.
     */
    private static final PropertyConfigItem HXB_DC_SALARY_SAME_BANK = PropertyConfigItem.builder()
            .key("SALARY_SAME_BANK")
            .mlName(new MultiLangEnumBridge("是否支持同行代发工资", "BankBusinessConfig_45", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("是否支持同行代发工资:", "BankBusinessConfig_46", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)是;", "BankBusinessConfig_75", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)否;", "BankBusinessConfig_76", "ebg-aqap-banks-hxb-dc")
            ))
            .mlSourceNames(mlTrueFalseCN)
            .sourceValues(trueFalseEN)
            .defaultValues(defaultTrue)
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();

    /**
     * Same shape as `HXB_DC_SALARY_SAME_BANK`, with its own key and labels; it reuses description
     * keys `BankBusinessConfig_75` and `_76` for the yes/no lines.
     */
    private static final PropertyConfigItem HXB_DC_SALARY_OTHER_BANK = PropertyConfigItem.builder()
            .key("SALARY_OTHER_BANK")
            .mlName(new MultiLangEnumBridge("是否支持跨行代发工资", "BankBusinessConfig_49", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("是否支持跨行代发工资:", "BankBusinessConfig_50", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("1)是;", "BankBusinessConfig_75", "ebg-aqap-banks-hxb-dc"),
                    new MultiLangEnumBridge("2)否;", "BankBusinessConfig_76", "ebg-aqap-banks-hxb-dc")
    ))
            .mlSourceNames(mlTrueFalseCN)
            .sourceValues(trueFalseEN)
            .defaultValues(defaultTrue)
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();
    /**
     * Read-only batch-size item using plain `sourceNames` instead of multilingual ones; "50" and
     * "1000" appear as both names and values, and both are defaults.
     */
    private static final PropertyConfigItem HXB_DC_SALARY_BATCH_SIZE = PropertyConfigItem.builder()
            .key("SALARY_BATCH_SIZE")
            .mlName(new MultiLangEnumBridge("每批笔数", "BankBusinessConfig_51", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("代发接口每个批次支持的笔数。", "BankBusinessConfig_52", "ebg-aqap-banks-hxb-dc")
    ))
            .sourceNames(Lists.newArrayList("50", "1000"))
            .sourceValues(Lists.newArrayList("50", "1000"))
            .defaultValues(Lists.newArrayList("50", "1000"))
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();
    /**
     * Read-only placeholder whose single value "tobeAdd" is both the only option and the default.
     */
    private static final PropertyConfigItem HXB_DC_SALARY_DETAIL = PropertyConfigItem.builder()
            .key("SALARY_DETAIL")
            .mlName(new MultiLangEnumBridge("银企交易明细是否汇总一条明细", "BankBusinessConfig_53", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("银企交易明细是否汇总一条明细:", "BankBusinessConfig_54", "ebg-aqap-banks-hxb-dc"))
    )
            .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("待补充", "BankBusinessConfig_55", "ebg-aqap-banks-hxb-dc")))
            .sourceValues(Lists.newArrayList("tobeAdd"))
            .defaultValues(Lists.newArrayList("tobeAdd"))
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();
    /**
     * Same placeholder shape as `HXB_DC_SALARY_DETAIL` and it shares label key
     * `BankBusinessConfig_55`, but it is stored under its own key "SALARY_DETAIL_BANK".
     */
    private static final PropertyConfigItem HXB_DC_SALARY_DETAIL_BANK = PropertyConfigItem.builder()
            .key("SALARY_DETAIL_BANK")
            .mlName(new MultiLangEnumBridge("网银交易明细是否汇总一条明细", "BankBusinessConfig_56", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("网银交易明细是否汇总一条明细:", "BankBusinessConfig_57", "ebg-aqap-banks-hxb-dc"))
)
            .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("待补充", "BankBusinessConfig_55", "ebg-aqap-banks-hxb-dc")))
            .sourceValues(Lists.newArrayList("tobeAdd"))
            .defaultValues(Lists.newArrayList("tobeAdd"))
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();

    /**
     * Free-form item using the `CLICK_TEXT` input type, with no source values, no default and no
     * checker; its name and description share one label key.
     */
    private static final PropertyConfigItem HXB_DC_DetailDesc = PropertyConfigItem.builder()
            .key("detail_note_select")
            .mlName(new MultiLangEnumBridge("交易明细摘要取值", "BankBusinessConfig_58", "ebg-aqap-banks-hxb-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("交易明细摘要取值", "BankBusinessConfig_58", "ebg-aqap-banks-hxb-dc")))
            .inputType(ConfigInputType.CLICK_TEXT.getInputType())
            .build();

    /**
     * Does not use a `PropertyConfigItem`. It fetches the `BankLoginConfigRepository` bean and
     * looks up the row for this login ID, custom ID and config ID "isUseNewRule". A missing row
     * gives false. Otherwise only an exact, case-sensitive "true" in `bank_config_value` gives
     * true, so "TRUE" or an empty value gives false.
     */
    public static boolean isUseNewMatchRule(String bankLoginID,String customId) {
        BankLoginConfigRepository configRepository = SpringContextUtil.getBean(BankLoginConfigRepository.class);
        DynamicObject result = configRepository.findByBankLoginIDAndCustomIDAndBankConfigID(bankLoginID,customId,"isUseNewRule");
        if(result == null){
            return false;
        }
        if("true".equals(result.getString("bank_config_value"))){
            return true;
        }else {
            return false;
        }
    }
  /**
   * Reads the current value of `HXB_DC_RECEIPT_FORMAT` and requires an exact, case-sensitive
   * "FILE", unlike the case-insensitive checks elsewhere. Any exception while reading is caught
   * and treated as false, so a read failure means file receipts are not used.
   */
  public static boolean isFileReceipt(){
     try {
         String value = HXB_DC_RECEIPT_FORMAT.getCurrentValue();
         if(!"FILE".equals(value)){
             return false;
         }else {
             return true;
         }
     }catch (Exception e){
         return false;
     }

  }



}
