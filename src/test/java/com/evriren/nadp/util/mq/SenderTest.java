/*
 * Tests Sender.send against an in-memory ActiveMQ broker. One test sends and then reads the text
 * back from the queue with a plain JMS consumer; the other sends to a port with no listener and
 * expects a RuntimeException.
 */
package com.evriren.nadp.util.mq;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.Test;

public class SenderTest {

    @Test
    public void sendsTextToQueue() throws Exception {
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // Port 0 lets the OS pick a free port; the actual URL is read back from the connector
        // after start.
        broker.addConnector("tcp://127.0.0.1:0");
        broker.start();
        try {
            String url = broker.getTransportConnectors().get(0).getPublishableConnectString();
            Sender.send(url, "nadp.test", "hello queue");

            Connection connection = new ActiveMQConnectionFactory(url).createConnection();
            try {
                connection.start();
                Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                MessageConsumer consumer = session.createConsumer(session.createQueue("nadp.test"));
                // receive waits up to 10 seconds; on timeout it returns null and getText fails
                // with NullPointerException.
                assertEquals("hello queue", ((TextMessage) consumer.receive(10000)).getText());
            } finally {
                connection.close();
            }
        } finally {
            broker.stop();
        }
    }

    @Test(expected = RuntimeException.class)
    public void failedSendIsReported() throws Exception {
        // Binding port 0 and closing the socket at once yields a port that most likely has no
        // listener.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        Sender.send("tcp://127.0.0.1:" + port, "nadp.test", "lost");
    }
}
