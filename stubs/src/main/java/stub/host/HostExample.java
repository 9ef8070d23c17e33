// Stand-in for the bank-gateway host platform (not the real one): the host's part and no more. It loads a bank
// plug-in by its metadata class name, creates the services it registers, applies settings, points the context at
// the front-end server and runs one command.
package stub.host;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kd.bos.context.RequestContext;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.atomic.IBatchBalance;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.repository.bank.login.BankLoginConfigRepository;

/**
 * Usage: {@code HostExample <metaDataClass> <host:port> [key=value ...] <command> [args ...]}; commands:
 * {@code info}, {@code balance ACC}, {@code balances ACC...}, {@code hisbalance ACC yyyyMMdd},
 * {@code detail ACC yyyyMMdd yyyyMMdd}, {@code pay FILE}.
 */
public class HostExample {
    public static final String BANK_LOGIN_ID = "login1";
    private static final DateTimeFormatter DATE8 = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final AtomicInteger SEQ = new AtomicInteger();

    public final FBEMetaDataTemplate meta;
    public final BankMetaDataCollector collector;
    public final Map<Class<?>, IBankService> services = new LinkedHashMap<>();
    public final Map<String, PropertyConfigItem> settings = new LinkedHashMap<>();
    private final List<String> loginKeys = new ArrayList<>();

    public HostExample(String metaDataClass, String host, int port) throws ReflectiveOperationException {
        meta = (FBEMetaDataTemplate) Class.forName(metaDataClass).newInstance();
        collector = (BankMetaDataCollector) meta;
        meta.baseConfigInit();
        meta.metaDataInit();
        for (Class<? extends IBankService> type : collector.getBizImplClasses()) {
            services.put(type, type.newInstance());
        }
        for (PropertyConfigItem item : collector.getPropertyConfig().getAllPropertyConfigItems()) {
            settings.put(item.getKey(), item);
        }
        for (BankLoginConfig login : collector.getBankLoginBanksConfig()) {
            loginKeys.add(login.getKey());
        }
        EBContext context = new EBContext();
        context.setBankVersionID(meta.getBankVersionID());
        context.setCharset(meta.getCharSet());
        context.setTimeOutSeconds(meta.getTimeOut());
        context.setHost(host);
        context.setPort(port);
        EBContext.setContext(context);
    }

    /** A setting item, a bank login parameter, or isUseNewRule (a stored login setting). */
    public void apply(String key, String value) {
        if (settings.containsKey(key)) {
            settings.get(key).setCurrentValue(value);
        } else if (loginKeys.contains(key)) {
            EBContext.getContext().getParameter().setBankParameter(key, value);
        } else if ("isUseNewRule".equals(key)) {
            SpringContextUtil.getBean(BankLoginConfigRepository.class)
                    .save(BANK_LOGIN_ID, RequestContext.get().getTenantId(), key, value);
        } else {
            throw new IllegalArgumentException("unknown setting " + key);
        }
    }

    /** The first registered service of this type that takes the request. */
    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> type, java.util.function.Predicate<T> takes) {
        for (IBankService s : services.values()) {
            if (type.isInstance(s) && takes.test((T) s)) {
                return (T) s;
            }
        }
        throw new IllegalStateException("no registered " + type.getSimpleName() + " takes the request");
    }

    public List<BalanceInfo> balances(Class<?> kind, LocalDate date, List<String> accNos) {
        BankBalanceRequest request = new BankBalanceRequest();
        List<BankAcnt> acnts = new ArrayList<>();
        for (String accNo : accNos) {
            acnts.add(new BankAcnt(accNo, BANK_LOGIN_ID));
        }
        request.setAcnt(acnts.get(0));
        request.setBankAcntList(acnts);
        request.setBankCurrency("CNY");
        request.setStartDate(date);
        AbstractBalanceImpl impl = (AbstractBalanceImpl) service(kind,
                s -> !(s instanceof IBatchBalance) || ((IBatchBalance) s).match(request));
        return impl.doBiz(request).getBalances();
    }

    /** Today alone goes to today's details, any other range to history. */
    public List<DetailInfo> details(String accNo, LocalDate from, LocalDate to) {
        BankDetailRequest request = new BankDetailRequest();
        request.setAcnt(new BankAcnt(accNo, BANK_LOGIN_ID));
        request.setStartDate(from);
        request.setEndDate(to);
        boolean today = from.equals(LocalDate.now()) && to.equals(LocalDate.now());
        AbstractDetailImpl impl = service(AbstractDetailImpl.class,
                s -> (today ? s instanceof IDetail : s instanceof IHisDetail) && s.match(request));
        return impl.doBiz(request).getDetails();
    }

    /** Routes each payment, sends them in batches per class and package key, then queries what was not failed. */
    public List<PaymentInfo> pay(List<PaymentInfo> payments) throws ReflectiveOperationException {
        IPretreat pretreat = service(IPretreat.class, s -> true);
        Map<String, List<PaymentInfo>> packages = new LinkedHashMap<>();
        for (PaymentInfo info : payments) {
            pretreat.appendData(info);
            packages.computeIfAbsent(info.getImplClassName() + "/" + info.getPackageKey(), k -> new ArrayList<>()).add(info);
        }
        for (List<PaymentInfo> pack : packages.values()) {
            AbstractPayImpl pay = (AbstractPayImpl) services.get(Class.forName(pack.get(0).getImplClassName()));
            AbstractQueryPayImpl query = (AbstractQueryPayImpl) services.get(pay.defaultQueryClass());
            for (List<PaymentInfo> batch : chunks(pack, pay.getBatchSize())) {
                String batchID = "B" + System.currentTimeMillis() + String.format("%03d", SEQ.incrementAndGet() % 1000);
                for (int i = 0; i < batch.size(); i++) {
                    batch.get(i).setBankBatchSeqID(batchID);
                    batch.get(i).setBankDetailSeqID(batchID + "D" + (i + 1));
                }
                pay.doBiz(new BankPayRequest(batch));
                List<PaymentInfo> sent = new ArrayList<>();
                for (PaymentInfo info : batch) {
                    if (info.getPaymentState() != PaymentState.FAIL) {
                        sent.add(info);
                    }
                }
                for (List<PaymentInfo> part : chunks(sent, query.getBatchSize())) {
                    query.doBiz(new BankPayRequest(part));
                }
            }
        }
        return payments;
    }

    private static <T> List<List<T>> chunks(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            result.add(list.subList(i, Math.min(list.size(), i + size)));
        }
        return result;
    }

    /** sub-business type, payer, payee account, name, bank, CNAPS code, amount, same-bank, individual, purpose, remark. */
    public static PaymentInfo payment(String line) {
        String[] f = line.split(",", -1);
        PaymentInfo info = new PaymentInfo();
        info.setSubBizType(f[0].trim());
        info.setAccNo(f[1].trim());
        info.setIncomeAccNo(f[2].trim());
        info.setIncomeAccName(f[3].trim());
        info.setIncomeBankName(f[4].trim());
        info.setIncomeCnaps(f[5].trim());
        info.setAmount(new BigDecimal(f[6].trim()));
        info.set2SameBank(Boolean.parseBoolean(f[7].trim()));
        info.set2Individual(Boolean.parseBoolean(f[8].trim()));
        info.setUseCode("-1");
        info.setUseCn(f[9].trim());
        info.setExplanation(f[10].trim());
        return info;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.out.println("usage: HostExample <metaDataClass> <host:port> [key=value ...] <command> [args ...]");
            System.exit(2);
        }
        String[] address = args[1].split(":");
        HostExample host = new HostExample(args[0], address[0], Integer.parseInt(address[1]));
        int i = 2;
        for (; i < args.length && args[i].contains("="); i++) {
            host.apply(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        }
        String command = args[i];
        List<String> rest = Arrays.asList(args).subList(i + 1, args.length);
        switch (command) {
            case "info":
                host.info();
                break;
            case "balance":
                printBalances(host.balances(IBalance.class, LocalDate.now(), rest));
                break;
            case "balances":
                printBalances(host.balances(IBatchBalance.class, LocalDate.now(), rest));
                break;
            case "hisbalance":
                printBalances(host.balances(IHisBalance.class, LocalDate.parse(rest.get(1), DATE8), rest.subList(0, 1)));
                break;
            case "detail":
                for (DetailInfo d : host.details(rest.get(0), LocalDate.parse(rest.get(1), DATE8), LocalDate.parse(rest.get(2), DATE8))) {
                    System.out.println(d.getTransTime() + " debit=" + d.getDebitAmount() + " credit=" + d.getCreditAmount()
                            + " balance=" + d.getBalance() + " opp=" + d.getOppAccNo() + " " + d.getOppAccName()
                            + " explanation=" + d.getExplanation() + " kdFlag=" + d.getKdFlag()
                            + " payBankDetailSeqID=" + d.getPayBankDetailSeqID() + " receiptNo=" + d.getReceiptNo());
                }
                break;
            case "pay":
                List<PaymentInfo> payments = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get(rest.get(0)), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        payments.add(payment(line));
                    }
                }
                for (PaymentInfo p : host.pay(payments)) {
                    System.out.println(p.getIncomeAccNo() + " " + p.getAmount() + " "
                            + p.getImplClassName().substring("kd.ebg.aqap.banks.hxb.dc.services.payment.".length())
                            + " " + p.getBankDetailSeqID() + " " + p.getPaymentState() + " " + p.getStateMessage()
                            + " [" + p.getBankResponseCode() + " " + p.getBankResponseMessage() + "]");
                }
                break;
            default:
                throw new IllegalArgumentException("unknown command " + command);
        }
    }

    private void info() {
        System.out.println(meta.getBankName() + " / " + meta.getBankVersionName() + " (" + meta.getBankVersionID()
                + "), " + meta.getExchangeProtocol() + ", " + meta.getCharSet() + ", timeout " + meta.getTimeOut() + "s");
        for (String key : loginKeys) {
            System.out.println("login " + key + "=" + EBContext.getContext().getParameter().getBankParameter(key));
        }
        for (IBankService s : services.values()) {
            System.out.println("service " + s.getClass().getName() + " " + s.getBizCode() + " " + s.getBizDesc());
        }
        for (PropertyConfigItem item : settings.values()) {
            System.out.println("setting " + item.getKey() + "=" + item.getCurrentValue() + " " + item.getSourceValues());
        }
    }

    private static void printBalances(List<BalanceInfo> balances) {
        for (BalanceInfo b : balances) {
            System.out.println(b.getBankAcnt().getAccNo() + " current=" + b.getCurrentBalance() + " available="
                    + b.getAvailableBalance() + " at " + b.getBalanceDateTime() + (b.getError() == null ? "" : " error=" + b.getError()));
        }
    }
}
