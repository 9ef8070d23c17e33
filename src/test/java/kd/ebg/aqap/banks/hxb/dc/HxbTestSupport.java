package kd.ebg.aqap.banks.hxb.dc;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.junit.After;
import org.junit.Before;

import stub.frontend.HxbFrontServer;
import stub.host.HostExample;

/**
 * Starts the front-end stand-in on a free loopback port with its own accounts, and the plug-in in the host example
 * pointed at it, with every setting at its default.
 */
public abstract class HxbTestSupport {
    protected static final String A = "10550000000000001";
    protected static final String B = "10550000000000002";
    protected static final String P = "6230000000000000004";
    protected static final String OTHER = "6222000000000009";

    protected HxbFrontServer server;
    protected HostExample host;

    @Before
    public void startFrontEndAndHost() throws Exception {
        // Each entry is account number, name, currency and amount, in that order, separated by
        // commas.
        server = new HxbFrontServer(Arrays.asList(A + ",甲公司,CNY,10000.00", B + ",乙公司,CNY,500.00", P + ",张三,CNY,100.00"));
        // Port 0 lets the system pick a free port, and the port that start returns is the one the
        // host is pointed at.
        host = new HostExample(HxbMetaDataImpl.class.getName(), "127.0.0.1", server.start(0));
        // Clearing every setting first gives each test the defaults, so the two settings below
        // must come after this loop or it would wipe them.
        for (PropertyConfigItem item : host.settings.values()) {
            item.setCurrentValue(null);
        }
        // This value is tied to account A only.
        host.settings.get("payoent_code").setCurrentValueWithObjectID(A, null);
        host.apply("isUseNewRule", "false");
    }

    @After
    public void stopFrontEnd() {
        // Each test starts its own server, so each must close it.
        server.close();
    }

    /** sub-business type, payer, payee, name, bank, CNAPS, amount, same-bank, individual, purpose, remark */
    protected static PaymentInfo payment(String line) {
        return HostExample.payment(line);
    }

    protected List<PaymentInfo> pay(String... lines) throws Exception {
        PaymentInfo[] payments = new PaymentInfo[lines.length];
        for (int i = 0; i < lines.length; i++) {
            payments[i] = payment(lines[i]);
        }
        // All lines go to the host together in one call.
        return host.pay(Arrays.asList(payments));
    }

    protected String balance(String accNo) {
        // Only one account is asked for, so the first result is its balance. toPlainString never
        // gives exponent form, which comparing against strings relies on.
        return host.balances(IBalance.class, LocalDate.now(), Arrays.asList(accNo)).get(0).getCurrentBalance().toPlainString();
    }
}
