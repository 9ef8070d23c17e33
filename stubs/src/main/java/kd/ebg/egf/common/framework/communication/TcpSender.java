// Stand-in for the bank-gateway host platform (not the real one): the one sender: sends a packed request to the front-end server in the context and reads the reply.
package kd.ebg.egf.common.framework.communication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class TcpSender {
    private static final String END = "@@@@";

    public static String send(String request) {
        EBContext context = EBContext.getContext();
        Charset charset = Charset.forName(context.getCharset());
        int timeOut = (int) TimeUnit.SECONDS.toMillis(context.getTimeOutSeconds());
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(context.getHost(), context.getPort()), timeOut);
            socket.setSoTimeout(timeOut);
            OutputStream out = socket.getOutputStream();
            out.write(request.getBytes(charset));
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
                if (new String(reply.toByteArray(), charset).trim().endsWith(END)) {
                    break;
                }
            }
            return new String(reply.toByteArray(), charset);
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException("front-end server " + context.getHost() + ":" + context.getPort()
                    + ": " + e.getMessage());
        }
    }
}
