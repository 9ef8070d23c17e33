// Stand-in for the bank's front-end server (not the real one), for running and testing the plug-in:
// the accounts, the journal of postings and the payments it has taken, all kept in memory.
package stub.frontend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts, journal and payments of the stand-in. Callers synchronise on the instance. */
final class Ledger {
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;      // yyyyMMdd
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    static final class Account {
        final String no, name, currency;
        final BigDecimal opening;
        BigDecimal balance;

        Account(String no, String name, String currency, BigDecimal opening) {
            this.no = no; this.name = name; this.currency = currency; this.opening = opening; this.balance = opening;
        }
    }

    /** One posting on one account. flag "1" debit, "2" credit. */
    static final class Entry {
        String account, date, time, currency, serial, flag, oppAcc, oppName, oppBank, remark, remark2;
        BigDecimal amount, balance;
    }

    /** One payment taken by the server, with its outcome: status 01 done, 02 failed, 03 awaiting authorisation. */
    static final class Payment {
        String seq, cnaps, payeeAcc, payeeName, explanation, status, errCode, errText;
        BigDecimal amount;   // null when the amount sent could not be read
    }

    /** A batch of payments from one paying account. */
    static final class Batch {
        String date, id, payer;
        final List<Payment> items = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Entry> journal = new ArrayList<>();
    final Map<String, Payment> singles = new HashMap<>();   // key: date + "#" + bankBatchSeqID
    final Map<String, Batch> batches = new HashMap<>();     // key: date + "#" + batch id
    // Serial numbers start from the clock so they keep increasing across restarts of the server.
    private long serial = System.currentTimeMillis() / 1000 * 1000;

    Ledger(List<String> lines) {
        int n = 0;
        for (String raw : lines) {
            n++;
            String line = raw.replace("\uFEFF", "").trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            if (f.length != 4) throw new IllegalArgumentException("accounts line " + n + ": expected account,name,currency,openingBalance");
            Account a = new Account(f[0].trim(), f[1].trim(), f[2].trim(), money(new BigDecimal(f[3].trim())));
            if (accounts.put(a.no, a) != null) throw new IllegalArgumentException("accounts line " + n + ": duplicate account " + a.no);
        }
    }

    static BigDecimal money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP); }

    static String fmt(BigDecimal v) { return money(v).toPlainString(); }

    /** Amount as sent, or null when it is not a positive number. */
    static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.signum() > 0 ? money(v) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    Account account(String no) { return accounts.get(no); }

    /** The account's balance at the end of the day: its last posting on or before it, else the opening balance. */
    BigDecimal balanceAt(Account a, LocalDate day) {
        String d = day.format(DAY);
        BigDecimal b = a.opening;
        for (Entry e : journal) {
            if (e.account.equals(a.no) && e.date.compareTo(d) <= 0) b = e.balance;
        }
        return b;
    }

    /** The account's postings dated from..to (inclusive), in the order they were made. */
    List<Entry> entries(Account a, LocalDate from, LocalDate to) {
        String f = from.format(DAY), t = to.format(DAY);
        List<Entry> out = new ArrayList<>();
        for (Entry e : journal) {
            if (e.account.equals(a.no) && e.date.compareTo(f) >= 0 && e.date.compareTo(t) <= 0) out.add(e);
        }
        return out;
    }

    /**
     * Settles p from the payer: fails it when the amount is unreadable or the funds are short, else debits the
     * payer and credits the payee when the payee's account is held here. Sets p's status, code and text.
     */
    void settle(Account payer, Payment p, String payeeBank, String remark, String remark2) {
        if (p.amount == null) {
            fail(p, "E10002", "金额无效");
        } else if (payer.balance.compareTo(p.amount) < 0) {
            fail(p, "E10001", "余额不足");
        } else {
            LocalDateTime now = LocalDateTime.now();
            post(payer, now, "1", p.amount, p.payeeAcc, p.payeeName, payeeBank, remark, remark2);
            Account payee = accounts.get(p.payeeAcc);
            if (payee != null) post(payee, now, "2", p.amount, payer.no, payer.name, "", remark, remark2);
            p.status = "01"; p.errCode = ""; p.errText = "交易成功";
        }
    }

    private static void fail(Payment p, String code, String text) {
        p.status = "02"; p.errCode = code; p.errText = text;
    }

    private void post(Account a, LocalDateTime at, String flag, BigDecimal amount,
                      String oppAcc, String oppName, String oppBank, String remark, String remark2) {
        a.balance = "1".equals(flag) ? a.balance.subtract(amount) : a.balance.add(amount);
        Entry e = new Entry();
        e.account = a.no; e.date = at.format(DAY); e.time = at.format(TIME); e.currency = a.currency;
        e.serial = String.valueOf(++serial); e.flag = flag; e.amount = amount; e.balance = a.balance;
        e.oppAcc = clean(oppAcc); e.oppName = clean(oppName); e.oppBank = clean(oppBank);
        e.remark = clean(remark); e.remark2 = clean(remark2);
        journal.add(e);
    }

    /** Text as sent, minus the characters that would break the reply's field layout. */
    static String clean(String s) {
        return s == null ? "" : s.replaceAll("[|#\r\n]", " ");
    }
}
