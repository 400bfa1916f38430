/*
 * Stand-in for the camera's live view (no camera exists here): a DTLS server on a UDP port of
 * 127.0.0.1, built on Bouncy Castle's DTLSServerProtocol. CameraServer hands its port out under
 * api/liveview ({"LvPort": port}). Once a phone has shaken hands, it sends about ten messages a
 * second, each one status message with a picture: the header and the blocks in the byte layout that
 * the app's status parser reads (no focus frames; the header's exflag and the shooting icon tell of
 * a recording under way; the icon block with the remaining shots; the
 * setting block with each setting's current code), followed by
 * a solid JPEG whose colour follows the photo style. Each message comes whole (sequence ffffffff).
 */
package stubs.camera;

import org.bouncycastle.tls.Certificate;
import org.bouncycastle.tls.DTLSServerProtocol;
import org.bouncycastle.tls.DTLSTransport;
import org.bouncycastle.tls.DatagramTransport;
import org.bouncycastle.tls.DefaultTlsServer;
import org.bouncycastle.tls.HashAlgorithm;
import org.bouncycastle.tls.ProtocolVersion;
import org.bouncycastle.tls.SignatureAlgorithm;
import org.bouncycastle.tls.SignatureAndHashAlgorithm;
import org.bouncycastle.tls.TlsCredentialedSigner;
import org.bouncycastle.tls.TlsFatalAlert;
import org.bouncycastle.tls.UDPTransport;
import org.bouncycastle.tls.crypto.TlsCertificate;
import org.bouncycastle.tls.crypto.TlsCryptoParameters;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.tls.crypto.impl.bc.BcDefaultTlsCredentialedSigner;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class CameraLiveView {
    /** Header fields up to the blocks, name and width, in the order the app reads them. */
    private static final Object[] HEADER = {"totalsize", 2, "version", 2, "seqno", 4, "dataflag", 1, "srcid", 6,
            "srcsubid", 1, "datatype", 1, "reserve1", 1, "pts", 4, "totaldatasize", 4, "dataoffset", 4, "exheadersize", 2,
            "exheadertype", 2, "crntzoomval", 2, "crntzoompos", 1, "zoommaxchgcount", 1, "opticalzoommaxpos", 1,
            "exzoommaxpos", 1, "iazoommaxpos", 1, "digitalzoommaxpos", 1, "rotate", 1, "camstatus", 1, "recmode", 1,
            "exflag", 1, "exflag2", 1, "numfocusframe", 1};
    /** Exposure values (Av, Tv, Sv: max, min, current, two each), then up to the icon block. */
    private static final Object[] EXPOSURE = {"exposurevalues", 36, "currentexposure", 1, "crntfocaldist", 2, "crntEXzoom", 2};
    /** Between the icon block and the setting block. */
    private static final Object[] MIDDLE = {"processingstate", 1, "assist_ID", 2, "touch_AE_button", 1, "Shut_state", 1,
            "noise_reduction_time", 2, "exflag3_vh", 1, "exflag3", 1, "buff_size", 2, "touchaf_button", 1,
            "interval_state", 1, "lens_mount", 1, "reserve0C", 14};
    /** The setting block: each setting of the status message and its width. */
    private static final Object[] SETTINGS = {"exposure", 2, "ss_angle", 2, "iso", 4, "db", 2, "whitebalance", 2,
            "recmode1", 2, "recmode2", 2, "recmode2value2", 2, "photostyle", 2, "focusmode", 2, "quality", 2,
            "videoformat", 2, "videoquality", 2, "aspectratio", 2, "drivemode", 2, "selftimer", 2, "lightmetering", 2,
            "liveviewsize", 1, "realtimelut", 1, "operatepriority", 1, "selftimercustom", 1, "afmode", 2,
            "burst1speed", 2, "burst2speed", 2, "intervalMotionState", 2, "sqFPS", 2, "dualNativeIso", 2, "hrsMode", 2,
            "photoFormat", 2, "jpegAndHeifMode", 2, "jpegAndHeifQuality", 2, "exposureAssist", 2,
            "selftimerCountDown", 2, "shtrspeedCanSet", 1, "focalCanSet", 1, "programShift", 1,
            "customModeDetailInfo", 2, "HDMIRAWflag", 2, "EVStep", 2, "focusStacking", 1};

    private final CameraServer camera;
    private final DatagramSocket socket;
    private final BcTlsCrypto crypto = new BcTlsCrypto(new SecureRandom());
    private final KeyStore keyStore;
    private volatile boolean running = true;
    /** How many messages went out, over all sessions. */
    public volatile int sent;

    public CameraLiveView(CameraServer camera) throws Exception {
        this.camera = camera;
        this.keyStore = keyStore();
        socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        Thread thread = new Thread(this::serve, "camera-live-view");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        running = false;
        socket.close();
    }

    /** One phone at a time: waits for its hello, shakes hands, then streams until it is gone. */
    private void serve() {
        while (running) {
            try {
                socket.disconnect();
                socket.setSoTimeout(0);
                byte[] hello = new byte[65536];
                DatagramPacket first = new DatagramPacket(hello, hello.length);
                socket.receive(first);
                socket.connect(first.getSocketAddress());
                DTLSTransport session = new DTLSServerProtocol().accept(new Server(),
                        new FirstPacketTransport(new UDPTransport(socket, 65000), Arrays.copyOf(hello, first.getLength())));
                while (running) {
                    byte[] message = message();
                    session.send(message, 0, message.length);
                    sent++;
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                // The phone left (or the handshake failed): wait for the next one.
            }
        }
    }

    /** One status message with a picture, from the camera's current state. */
    private byte[] message() throws IOException {
        byte[] picture = picture();
        ByteArrayOutputStream ex = new ByteArrayOutputStream();
        for (int i = 12 * 2; i < HEADER.length; i += 2) {
            // exflag bit 0x04 (without 0x01): a video is being recorded
            put(ex, "exflag".equals(HEADER[i]) && camera.recording ? 4 : 0, (Integer) HEADER[i + 1]);
        }
        for (int i = 0; i < EXPOSURE.length; i += 2) {
            put(ex, 0, (Integer) EXPOSURE[i + 1]);
        }
        // The icon block: memory card icons, remaining shots and seconds, battery, shooting icon
        // (1 while recording).
        ex.write(15);
        put(ex, 0, 3);
        put(ex, Math.max(0, 999 - camera.shots), 4);
        put(ex, 3600, 4);
        put(ex, camera.recording ? 1 : 3, 4);
        for (int i = 0; i < MIDDLE.length; i += 2) {
            put(ex, 0, (Integer) MIDDLE[i + 1]);
        }
        ByteArrayOutputStream settings = new ByteArrayOutputStream();
        for (int i = 0; i < SETTINGS.length; i += 2) {
            put(settings, code((String) SETTINGS[i]), (Integer) SETTINGS[i + 1]);
        }
        ex.write(settings.size());
        settings.writeTo(ex);
        // The camera block (memory card arrow, battery grip and wink, USB power, ...): six bytes.
        ex.write(6);
        put(ex, 0, 6);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        put(out, Math.min(0xffff, 32 + ex.size() + picture.length), 2);
        put(out, 1, 2);
        put(out, 0xffffffffL, 4);
        put(out, 0, 1 + 6 + 1);
        put(out, 1, 1);
        put(out, 0, 1 + 4);
        put(out, picture.length, 4);
        put(out, 32 + ex.size(), 4);
        put(out, ex.size(), 2);
        ex.writeTo(out);
        out.write(picture);
        return out.toByteArray();
    }

    /** The current value's code of a setting (0 for the settings the camera lacks); "db" is sensitivity_db. */
    private long code(String type) {
        String current = camera.settings.get("db".equals(type) ? "sensitivity_db" : type);
        return current == null ? 0 : Long.decode(current);
    }

    private byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(code("photostyle") * 0.2f, 0.7f, 0.9f));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void put(ByteArrayOutputStream out, long value, int width) {
        for (int i = width - 1; i >= 0; i--) {
            out.write(i < 8 ? (int) (value >>> (8 * i)) & 0xff : 0);
        }
    }

    /** An RSA key with a self-signed certificate for this run, made with the JDK's keytool. */
    static KeyStore keyStore() throws Exception {
        File store = new File(Files.createTempDirectory("camera-live-view").toFile(), "live.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "camera", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "camera", "-keypass", "camera")
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "camera".toCharArray());
        }
        return keyStore;
    }

    /** The camera's side of the handshake: DTLS 1.2, signed with the run's RSA key. */
    private final class Server extends DefaultTlsServer {
        Server() {
            super(crypto);
        }

        @Override
        public ProtocolVersion[] getSupportedVersions() {
            return ProtocolVersion.DTLSv12.only();
        }

        @Override
        public TlsCredentialedSigner getRSASignerCredentials() throws IOException {
            try {
                PrivateKey key = (PrivateKey) keyStore.getKey("camera", "camera".toCharArray());
                TlsCertificate certificate = crypto.createCertificate(keyStore.getCertificate("camera").getEncoded());
                return new BcDefaultTlsCredentialedSigner(new TlsCryptoParameters(context), crypto,
                        PrivateKeyFactory.createKey(key.getEncoded()),
                        new Certificate(new TlsCertificate[] {certificate}),
                        new SignatureAndHashAlgorithm(HashAlgorithm.sha256, SignatureAlgorithm.rsa));
            } catch (Exception e) {
                throw new TlsFatalAlert((short) 80, e);
            }
        }
    }

    /** Hands the hello that named the phone to the handshake first, then reads the socket. */
    private static final class FirstPacketTransport implements DatagramTransport {
        private final DatagramTransport transport;
        private byte[] first;

        FirstPacketTransport(DatagramTransport transport, byte[] first) {
            this.transport = transport;
            this.first = first;
        }

        public int getReceiveLimit() throws IOException {
            return transport.getReceiveLimit();
        }

        public int getSendLimit() throws IOException {
            return transport.getSendLimit();
        }

        public int receive(byte[] buf, int off, int len, int waitMillis) throws IOException {
            if (first != null) {
                int length = Math.min(len, first.length);
                System.arraycopy(first, 0, buf, off, length);
                first = null;
                return length;
            }
            return transport.receive(buf, off, len, waitMillis);
        }

        public void send(byte[] buf, int off, int len) throws IOException {
            transport.send(buf, off, len);
        }

        public void close() throws IOException {
        }
    }
}
