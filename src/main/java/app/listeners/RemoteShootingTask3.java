/*
 * Runs one remote shooting action, chosen by mode, with value as its argument. Mode 0 clicks an
 * option container child. Mode 1 opens a DTLS session over UDP to the camera on port value and
 * passes every received datagram to the activity until its busy flag is set. Any other mode sends
 * value as the realtime LUT setting through the activity's client. Mode 1 blocks its thread for
 * the whole session and clears activity.sensorThread when it ends.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.ThreadLock;
import app.camera.CameraStatusPacket;

import org.bouncycastle.tls.DTLSClientProtocol;
import org.bouncycastle.tls.DTLSTransport;
import org.bouncycastle.tls.DatagramTransport;
import org.bouncycastle.tls.UDPTransport;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;
import org.bouncycastle.tls.test.UnreliableDatagramTransport;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.security.SecureRandom;

/**
 * Task run for the remote shooting screen. {@code mode} selects the action and
 * {@code value} is its argument.
 */
public final class RemoteShootingTask3 implements Runnable {
    public final int mode;
    public final RemoteShootingActivity activity;
    public final int value;

    public RemoteShootingTask3(RemoteShootingActivity activity, int value, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Integer division picks the child. Example: value 13 clicks child 2, and values 0 to
            // 5 click child 0.
            case 0 -> activity.overlayBinding.optionContainer.getChildAt(value / 6).callOnClick();
            case 1 -> {
                int port = value;
                RemoteShootingActivity activity = this.activity;
                String cameraAddress = activity.tag;
                // Creates a status packet only if none exists yet, so an existing one is kept.
                if (activity.cameraStatus == null) activity.cameraStatus = new CameraStatusPacket();
                SecureRandom random = new SecureRandom();
                DTLSTransport session = null;
                DatagramTransport transport = null;
                // Opens a secure datagram session to the camera and passes every received packet
                // to the activity until the activity sets its flag.
                // The setting lumixlab.camera.address (host:port) points the live view at another
                // machine, such as the camera stand-in, from any free port of this one (other runs
                // there may hold the phone's port); unset, the camera's own address is used.
                String setting = System.getProperty("lumixlab.camera.address");
                // With the setting present, local port 0 lets the system choose one. Without it,
                // the socket binds AppUtilManager.defaultCode.
                try (DatagramSocket socket = new DatagramSocket(setting != null ? 0 : AppUtilManager.defaultCode)) {
                    // Only the setting's host part is used; the port always comes from value.
                    // Example: the setting "host:6000" with value 5000 connects to host on port
                    // 5000.
                    InetSocketAddress address = new InetSocketAddress(setting != null ? setting.split(":")[0] : "192.168.54.1", port);
                    DTLSClientProtocol protocol = new DTLSClientProtocol();
                    RemoteShootingHolder holder = new RemoteShootingHolder(activity, new BcTlsCrypto(random));
                    socket.connect(address);
                    transport = new UDPTransport(socket, 1048576);
                    transport = new UnreliableDatagramTransport(transport, random, 0, 0);
                    // Runs the DTLS handshake over the UDP transport with holder as the client. It
                    // blocks until the handshake completes or fails, and a failure goes to the
                    // catch.
                    session = protocol.connect(holder, transport);
                    byte[] buffer = new byte[1048576];
                    // busy is only checked between received packets.
                    while (!activity.busy) {
                        int read = session.receive(buffer, 0, 1048576, 0);
                        // Copies exactly the bytes read, so each frame is its own array while the
                        // buffer is reused.
                        byte[] frame = new byte[read];
                        System.arraycopy(buffer, 0, frame, 0, read);
                        activity.onFrameData(frame);
                    }
                } catch (Throwable e) {
                    // Any throwable, including a failed handshake, ends the session and control
                    // passes to the cleanup below.
                    synchronized (ThreadLock.class) {}
                } finally {
                    // The session is closed before the transport. Each close has its own catch, so
                    // one failing close still lets the other run.
                    if (session != null) {
                        try {
                            session.close();
                        } catch (Throwable e) {
                            synchronized (ThreadLock.class) {}
                        }
                    }
                    if (transport != null) {
                        try {
                            transport.close();
                        } catch (Throwable e) {
                            synchronized (ThreadLock.class) {}
                        }
                    }
                }
                // Cleared after cleanup, whether the loop stopped on busy or on an error.
                activity.sensorThread = null;
            }
            default -> {
                RemoteShootingActivity activity = this.activity;
                // Sends value as text for the realtimelut setting to cameraHost, with null as the
                // last argument.
                activity.client.changeSetting(activity.cameraHost, CameraParam.realtimelut.value,
                    String.valueOf(value), null);
            }
        }
    }
}
