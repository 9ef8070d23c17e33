// Stand-in for the bank's front-end server (not the real one), for running and testing the plug-in:
// a loopback TCP server speaking the plug-in's '#'-separated GBK messages, answered from an in-memory ledger.
package stub.frontend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import stub.frontend.Ledger.Account;
import stub.frontend.Ledger.Batch;
import stub.frontend.Ledger.Entry;
import stub.frontend.Ledger.Payment;

/**
 * One request per connection: reads GBK text up to "@@@@", answers, closes. Every figure in a reply comes from
 * the ledger and its journal.
 */
public final class HxbFrontServer {
    private static final Charset GBK = Charset.forName("GBK");
    private static final String END = "@@@@";
    private static final List<String> SINGLE = Arrays.asList("xhj8016", "xhj0016", "xhj2008", "xhj3016", "xhj8004");
    private static final List<String> BATCH = Arrays.asList("xhj8044", "xhj2003", "xhj3001");

    private final Ledger ledger;
    private volatile ServerSocket server;

    public HxbFrontServer(List<String> accountLines) {
        this.ledger = new Ledger(accountLines);
    }

    /** Binds 127.0.0.1:port (0 = any free port), serves on a daemon thread and returns the bound port. */
    public int start(int port) {
        try {
            ServerSocket ss = new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port));
            server = ss;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread t = new Thread(this::acceptLoop, "hxb-front-" + server.getLocalPort());
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public void close() {
        ServerSocket ss = server;
        if (ss != null) {
            try { ss.close(); } catch (IOException ignored) { }
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: HxbFrontServer <port> <accountsFile>");
            System.exit(2);
        }
        HxbFrontServer s = new HxbFrontServer(Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8));
        System.out.println("listening on 127.0.0.1:" + s.start(Integer.parseInt(args[0])));
        Thread.currentThread().join();   // serve until the process is stopped
    }

    private void acceptLoop() {
        ServerSocket ss = server;
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                Thread t = new Thread(() -> serve(s), "hxb-front-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!ss.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(30_000);
            InputStream in = sock.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            String text = "";
            for (int n; !text.trim().endsWith(END) && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
                text = new String(buf.toByteArray(), GBK);   // decode whole: a GBK trail byte may be '@'
            }
            String reply;
            synchronized (ledger) {
                reply = answer(text.trim());
            }
            sock.getOutputStream().write(reply.getBytes(GBK));
            sock.getOutputStream().flush();
        } catch (IOException e) {
            System.err.println("hxb-front: " + e);
        }
    }

    /** The reply to one request (text up to and including "@@@@"). */
    String answer(String req) {
        if (!req.endsWith(END)) return "EL0000#报文不完整#" + END;
        String[] f = req.substring(0, req.length() - END.length()).split("#", -1);
        String code = f[0].trim();
        try {
            switch (code) {
                case "xhj0004": return todayBalance(f);
                case "xhj0010": return batchBalance(f);
                case "xhj0003": return hisBalance(f);
                case "xhj8012": return details(f, day(f[2]), day(f[3]), HxbFrontServer::rec8012);
                case "xhj5006": return details(f, LocalDate.now(), LocalDate.now(), HxbFrontServer::rec5006);
                case "xhj0009": return details(f, day(f[2]), day(f[3]), HxbFrontServer::rec0009);
                case "xhj0017": return querySingle(f);
                case "xhj8045": return queryBatch(f);
                default:
                    if (SINGLE.contains(code)) return paySingle(code, f);
                    if (BATCH.contains(code)) return payBatch(f);
                    return "EL0001#不支持的交易码#" + END;
            }
        } catch (RuntimeException e) {   // missing fields, unreadable dates
            return "EL0002#报文格式错误#" + END;
        }
    }

    private static LocalDate day(String s) { return LocalDate.parse(s.trim(), Ledger.DAY); }

    private static String noAccount(String acc) { return "EL4114#" + acc + "#账号不存在#" + END; }

    // xhj0004#ACC#@@@@  ->  000000#ACC#<book>#<available>#@@@@
    private String todayBalance(String[] f) {
        Account a = ledger.account(f[1]);
        if (a == null) return noAccount(f[1]);
        String bal = Ledger.fmt(a.balance);
        return join("000000", a.no, bal, bal) + END;
    }

    // xhj0010#n#A|B|#@@@@  ->  000000#n#A|book|avail|#B|book|avail|#@@@@ (unknown account: "X|||", failing that one)
    private String batchBalance(String[] f) {
        List<String> accs = new ArrayList<>();
        for (String acc : f[2].split("\\|")) if (!acc.trim().isEmpty()) accs.add(acc.trim());
        StringBuilder sb = new StringBuilder("000000#").append(accs.size()).append('#');
        for (String acc : accs) {
            Account a = ledger.account(acc);
            String bal = a == null ? "" : Ledger.fmt(a.balance);
            sb.append(acc).append('|').append(bal).append('|').append(bal).append("|#");
        }
        return sb.append(END).toString();
    }

    // xhj0003#ACC#yyyyMMdd#@@@@  ->  000000#ACC#yyyyMMdd#<end-of-day balance>#@@@@
    private String hisBalance(String[] f) {
        Account a = ledger.account(f[1]);
        if (a == null) return noAccount(f[1]);
        LocalDate d = day(f[2]);
        return join("000000", a.no, d.format(Ledger.DAY), Ledger.fmt(ledger.balanceAt(a, d))) + END;
    }

    // 000000#ACC#<count>#<rec>|#<rec>|#@@@@ ; no records: 000000#ACC#0#@@@@
    private String details(String[] f, LocalDate from, LocalDate to, Function<Entry, String[]> layout) {
        Account a = ledger.account(f[1]);
        if (a == null) return noAccount(f[1]);
        List<Entry> es = ledger.entries(a, from, to);
        StringBuilder sb = new StringBuilder("000000#").append(a.no).append('#').append(es.size()).append('#');
        for (Entry e : es) sb.append(String.join("|", layout.apply(e))).append("|#");
        return sb.append(END).toString();
    }

    private static String[] rec8012(Entry e) {
        return new String[] {e.account, e.date, e.time, e.currency, e.serial, e.flag, Ledger.fmt(e.amount),
                e.oppAcc, e.oppName, e.oppBank, Ledger.fmt(e.balance), e.remark, e.remark2};
    }

    private static String[] rec5006(Entry e) {
        return new String[] {e.date, e.time, e.currency, e.serial, e.flag, Ledger.fmt(e.amount),
                e.oppAcc, e.oppName, e.oppBank, Ledger.fmt(e.balance), e.remark, e.remark2};
    }

    private static String[] rec0009(Entry e) {
        return new String[] {e.date, "", e.currency, e.serial, e.flag, Ledger.fmt(e.amount),
                e.oppAcc, e.oppName, e.oppBank, Ledger.fmt(e.balance), e.remark, e.remark2, "", "", e.time};
    }

    // code#id#date##payer# #amount#indiv#mode#payeeAcc#payeeName#cnaps#bankName#remark# # # #@@@@
    //   ->  000000#id# #@@@@ | EL4114#id# #@@@@ (unknown payer) | EL0018#id#重复的企业端流水号#@@@@
    private String paySingle(String code, String[] f) {
        String id = f[1], date = day(f[2]).format(Ledger.DAY);
        Account payer = ledger.account(f[4]);
        if (payer == null) return join("EL4114", id, " ") + END;
        String key = date + "#" + id;
        if (ledger.singles.containsKey(key)) return join("EL0018", id, "重复的企业端流水号") + END;
        Payment p = new Payment();
        p.seq = id; p.amount = Ledger.amount(f[6]); p.payeeAcc = f[9].trim(); p.payeeName = f[10];
        p.cnaps = f[11]; p.explanation = f[13];
        if ("xhj8004".equals(code)) {
            p.status = "03"; p.errCode = ""; p.errText = "等待网银授权";
        } else {
            ledger.settle(payer, p, f[12], f[13], "");
        }
        ledger.singles.put(key, p);
        return join("000000", id, " ") + END;
    }

    // xhj0017#yyyyMMdd#id#@@@@  ->  000000#id#<status>#<error code>#<error text>#@@@@ | EL0017#id#未找到该笔交易#@@@@
    private String querySingle(String[] f) {
        Payment p = ledger.singles.get(day(f[1]).format(Ledger.DAY) + "#" + f[2]);
        if (p == null) return join("EL0017", f[2], "未找到该笔交易") + END;
        return join("000000", p.seq, p.status, p.errCode, p.errText) + END;
    }

    // code#batch#payer#total#count#remark######seq|cnaps|acc|name|amount|expl|flag|purpose||||#...#@@@@
    //   ->  000000#batch# #@@@@ | EL4114#batch# #@@@@ | EL0018#batch#重复的批次号#@@@@
    private String payBatch(String[] f) {
        String id = f[1], today = LocalDate.now().format(Ledger.DAY);
        Account payer = ledger.account(f[2]);
        if (payer == null) return join("EL4114", id, " ") + END;
        String key = today + "#" + id;
        if (ledger.batches.containsKey(key)) return join("EL0018", id, "重复的批次号") + END;
        Batch b = new Batch();
        b.date = today; b.id = id; b.payer = payer.no;
        for (int i = 11; i < f.length; i++) {
            if (f[i].trim().isEmpty()) continue;
            String[] d = Arrays.copyOf(f[i].split("\\|", -1), 8);
            Payment p = new Payment();
            p.seq = d[0]; p.cnaps = d[1]; p.payeeAcc = d[2] == null ? "" : d[2].trim(); p.payeeName = d[3];
            p.amount = d[4] == null ? null : Ledger.amount(d[4]); p.explanation = d[5];
            ledger.settle(payer, p, d[1], f[5], d[5]);
            b.items.add(p);
        }
        ledger.batches.put(key, b);
        return join("000000", id, " ") + END;
    }

    // xhj8045#yyyyMMdd#batch######@@@@  ->  000000#date#batch#payer#total#count#okCount#okAmount#failCount#failAmount
    //   ####  then per detail  seq|cnaps|acc|name|amount|expl|||||status|errCode|errText||||||||#  then @@@@
    private String queryBatch(String[] f) {
        Batch b = ledger.batches.get(day(f[1]).format(Ledger.DAY) + "#" + f[2]);
        if (b == null) return join("EL8045", f[2], "未找到该批次") + END;
        BigDecimal total = BigDecimal.ZERO, ok = BigDecimal.ZERO, bad = BigDecimal.ZERO;
        int okN = 0, badN = 0;
        StringBuilder recs = new StringBuilder();
        for (Payment p : b.items) {
            BigDecimal amt = p.amount == null ? BigDecimal.ZERO : p.amount;
            total = total.add(amt);
            if ("01".equals(p.status)) { okN++; ok = ok.add(amt); } else { badN++; bad = bad.add(amt); }
            String[] r = new String[21];
            Arrays.fill(r, "");
            r[0] = p.seq; r[1] = Ledger.clean(p.cnaps); r[2] = Ledger.clean(p.payeeAcc); r[3] = Ledger.clean(p.payeeName);
            r[4] = p.amount == null ? "" : Ledger.fmt(p.amount); r[5] = Ledger.clean(p.explanation);
            r[11] = p.status; r[12] = p.errCode; r[13] = p.errText;
            recs.append(String.join("|", r)).append("|#");
        }
        return join("000000", b.date, b.id, b.payer, Ledger.fmt(total), String.valueOf(b.items.size()),
                String.valueOf(okN), Ledger.fmt(ok), String.valueOf(badN), Ledger.fmt(bad), "", "", "", "")
                + recs + END;
    }

    /** Fields joined by '#', each followed by '#', ready for the "@@@@" terminator. */
    private static String join(String... fields) {
        return String.join("#", fields) + "#";
    }
}
