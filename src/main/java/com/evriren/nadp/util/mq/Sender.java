/*
 * Sends one text message to a named ActiveMQ queue, opening a fresh connection with the default
 * credentials for each call and closing it afterwards.
 */
package com.evriren.nadp.util.mq;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

public class Sender {
	public static void send(String url, String queueName, String textMessage) {
		Connection connection = null;
		ConnectionFactory connectionFactory = new ActiveMQConnectionFactory(
				ActiveMQConnection.DEFAULT_USER,
				ActiveMQConnection.DEFAULT_PASSWORD, url);
		try {
			connection = connectionFactory.createConnection();
			connection.start();
			// The session is transacted, so the send only takes effect at commit, and the
			// acknowledge mode argument plays no part.
			Session session = connection.createSession(Boolean.TRUE,
					Session.AUTO_ACKNOWLEDGE);
			Destination destination = session.createQueue(queueName);
			MessageProducer producer = session.createProducer(destination);
			// With non-persistent delivery the broker may lose the message if it restarts before
			// delivering it.
			producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
			TextMessage message = session.createTextMessage(textMessage);
			producer.send(message);
			session.commit();
		} catch (Exception e) {
			// The caller learns that the message was not sent.
			throw new RuntimeException(e);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Throwable ignore) {
			}
		}
	}
}
