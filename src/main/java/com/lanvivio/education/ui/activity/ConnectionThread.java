/*
 * Running on its own thread, it reads host:port from a system property, builds a MINA NIO
 * connector with the message codec, and blocks until the connect attempt ends. Each decoded
 * message is stored in MainActivity's shared field and also offered to its queue. getSession
 * returns null until run has got that far, and disConnect disposes the connector only if run
 * created one.
 */
package com.lanvivio.education.ui.activity;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.net.InetSocketAddress;

/**
 * 与货柜控制器的 MINA 长连接。控制器地址取自设置 cabinet.address（host:port），
 * 控制器返回的信息交给 MainActivity.returnMessage 和 returnMessageQueue
 */
public class ConnectionThread extends Thread {
    private static final Logger LOG = LoggerFactory.getLogger("protocol");

    private NioSocketConnector connector;
    private IoSession session;

    @Override
    public void run() {
        String address = System.getProperty("cabinet.address");
        if (address == null) {
            LOG.debug("没有设置货柜地址 cabinet.address");
            return;
        }
        // split(":") expects exactly host:port, so "cabinetHost:9000" gives host "cabinetHost" and
        // port 9000.
        String[] hostPort = address.split(":");
        connector = new NioSocketConnector();
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MessageEncoder(), new MessageDecoder()));
        connector.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession session, Object message) {
                MainActivity.returnMessage = (String) message;
                MainActivity.returnMessageQueue.offer((String) message);
            }
        });
        ConnectFuture future = connector.connect(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])));
        // awaitUninterruptibly blocks only this thread, not the one that started it, until the
        // connect succeeds or fails.
        future.awaitUninterruptibly();
        session = future.getSession();
    }

    public IoSession getSession() {
        return session;
    }

    public void disConnect() {
        if (connector != null) {
            connector.dispose();
        }
    }
}
