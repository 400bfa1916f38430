// Stand-in: Bouncy Castle keeps this transport wrapper in its test sources, outside the served jar.
// It hands datagrams on to the wrapped transport and drops the given percentage of them each way.
package org.bouncycastle.tls.test;

import java.io.IOException;
import java.util.Random;

import org.bouncycastle.tls.DatagramTransport;

public class UnreliableDatagramTransport implements DatagramTransport {
    private final DatagramTransport transport;
    private final Random random;
    private final int percentPacketLossReceiving;
    private final int percentPacketLossSending;

    public UnreliableDatagramTransport(DatagramTransport transport, Random random,
            int percentPacketLossReceiving, int percentPacketLossSending) {
        this.transport = transport;
        this.random = random;
        this.percentPacketLossReceiving = percentPacketLossReceiving;
        this.percentPacketLossSending = percentPacketLossSending;
    }

    public int getReceiveLimit() throws IOException {
        return transport.getReceiveLimit();
    }

    public int getSendLimit() throws IOException {
        return transport.getSendLimit();
    }

    public int receive(byte[] buf, int off, int len, int waitMillis) throws IOException {
        while (true) {
            int length = transport.receive(buf, off, len, waitMillis);
            if (length < 0 || random.nextInt(100) >= percentPacketLossReceiving) {
                return length;
            }
        }
    }

    public void send(byte[] buf, int off, int len) throws IOException {
        if (random.nextInt(100) >= percentPacketLossSending) {
            transport.send(buf, off, len);
        }
    }

    public void close() throws IOException {
        transport.close();
    }
}
