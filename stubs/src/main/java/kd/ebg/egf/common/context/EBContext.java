// Stand-in for the bank-gateway host platform (not the real one): the bank context: version id, bank login parameters and the front-end address, charset and timeout the sender uses.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class EBContext {
    private static EBContext context = new EBContext();

    private String bankVersionID;
    private final Parameter parameter = new Parameter();
    private String host = "127.0.0.1";
    private int port;
    private String charset = "GBK";
    private int timeOutSeconds = 3;

    public static EBContext getContext() {
        return context;
    }

    public static void setContext(EBContext ebContext) {
        context = ebContext;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public int getTimeOutSeconds() {
        return timeOutSeconds;
    }

    public void setTimeOutSeconds(int timeOutSeconds) {
        this.timeOutSeconds = timeOutSeconds;
    }

    /** The bank login parameters, such as TEST_TIME. */
    public static class Parameter {
        private final Map<String, String> bankParameters = new HashMap<>();

        public String getBankParameter(String key) {
            return bankParameters.get(key);
        }

        public void setBankParameter(String key, String value) {
            bankParameters.put(key, value);
        }
    }
}
