/*
 * Part of the stand-in for the video player engine and its composer (see player/ExoPlayerImpl.java
 * and FileTransfer.java): reads and cuts the movie box (moov) of an MP4 (ISO base media) file.
 * Nothing is decoded or re-encoded: a cut gives each track an edit list that plays it from the
 * cut's start for the cut's length, and the movie's and tracks' durations become the cut's length.
 */
package media;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class Mp4Movie {
    private static final List<String> CONTAINERS = Arrays.asList("moov", "trak", "mdia", "minf", "stbl");

    private final long startMs;
    private final long lengthMs;
    private long movieTimescale = 1000;
    /** How far the media data moves when the movie box before it changes size. */
    private long chunkShift;

    private Mp4Movie(long startMs, long endMs) {
        this.startMs = startMs;
        this.lengthMs = endMs - startMs;
    }

    /** The movie box (header included) of an MP4 stream; throws when the stream ends before one. */
    public static byte[] movieBox(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        while (true) {
            long size = in.readInt() & 0xffffffffL;
            String type = new String(in.readNBytes(4), StandardCharsets.ISO_8859_1);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (type.equals("moov")) {
                byte[] box = new byte[(int) size];
                ByteBuffer.wrap(box).putInt((int) size).put(type.getBytes(StandardCharsets.ISO_8859_1));
                in.readFully(box, 8, box.length - 8);
                return box;
            }
            if (size < header) {
                throw new IOException("no movie box");
            }
            in.skipNBytes(size - header);
        }
    }

    /** The movie's length in ms, from its header (mvhd). */
    public static long durationMs(byte[] moov) {
        ByteBuffer mvhd = child(ByteBuffer.wrap(moov), "mvhd");
        boolean wide = mvhd.get(8) == 1;
        long timescale = mvhd.getInt(wide ? 28 : 20) & 0xffffffffL;
        return (wide ? mvhd.getLong(32) : mvhd.getInt(24) & 0xffffffffL) * 1000 / timescale;
    }

    /** Width and height of the first track that shows pictures, from its header (tkhd). */
    public static int[] videoSize(byte[] moov) {
        ByteBuffer box = ByteBuffer.wrap(moov);
        for (int at = 8; at + 8 <= box.limit(); at += Math.max(8, box.getInt(at))) {
            if (type(box, at).equals("trak")) {
                ByteBuffer tkhd = child(box.slice(at, box.getInt(at)), "tkhd");
                int end = tkhd.limit();
                if (tkhd.getInt(end - 8) != 0) {
                    return new int[] {tkhd.getInt(end - 8) >> 16, tkhd.getInt(end - 4) >> 16};
                }
            }
        }
        return new int[] {0, 0};
    }

    /** The movie box cut to [startMs, endMs); beforeData: it comes before the media data, whose chunk offsets then move with it. */
    public static byte[] cut(byte[] moov, long startMs, long endMs, boolean beforeData) throws IOException {
        Mp4Movie movie = new Mp4Movie(startMs, endMs);
        byte[] result = movie.rewrite(ByteBuffer.wrap(moov));
        if (beforeData && result.length != moov.length) {
            movie.chunkShift = result.length - moov.length;
            result = movie.rewrite(ByteBuffer.wrap(moov));
        }
        return result;
    }

    private static String type(ByteBuffer box, int at) {
        byte[] name = new byte[4];
        box.get(at + 4, name);
        return new String(name, StandardCharsets.ISO_8859_1);
    }

    /** The first child box of that type (a view from its header to its end). */
    private static ByteBuffer child(ByteBuffer box, String type) {
        for (int at = 8; at + 8 <= box.limit(); at += Math.max(8, box.getInt(at))) {
            if (type(box, at).equals(type)) {
                return box.slice(at, box.getInt(at));
            }
        }
        throw new IllegalArgumentException("no " + type + " box");
    }

    private static void putTime(ByteBuffer box, int at, boolean wide, long value) {
        if (wide) {
            box.putLong(at, value);
        } else {
            box.putInt(at, (int) value);
        }
    }

    /** One box, rewritten for the cut. */
    private byte[] rewrite(ByteBuffer box) throws IOException {
        String type = type(box, 0);
        byte[] bytes = new byte[box.limit()];
        box.get(0, bytes);
        ByteBuffer copy = ByteBuffer.wrap(bytes);
        boolean wide = bytes.length > 8 && bytes[8] == 1;
        switch (type) {
            case "mvhd":
                movieTimescale = copy.getInt(wide ? 28 : 20) & 0xffffffffL;
                putTime(copy, wide ? 32 : 24, wide, lengthMs * movieTimescale / 1000);
                return bytes;
            case "tkhd":
                putTime(copy, wide ? 36 : 28, wide, lengthMs * movieTimescale / 1000);
                return bytes;
            case "stco":
            case "co64":
                int entry = type.equals("stco") ? 4 : 8;
                for (int at = 16; at + entry <= bytes.length; at += entry) {
                    putTime(copy, at, entry == 8, (entry == 8 ? copy.getLong(at) : copy.getInt(at) & 0xffffffffL) + chunkShift);
                }
                return bytes;
            default:
                if (!CONTAINERS.contains(type)) {
                    return bytes;
                }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bytes, 0, 8);
        for (int at = 8; at + 8 <= box.limit(); at += Math.max(8, box.getInt(at))) {
            String childType = type(box, at);
            if (!childType.equals("edts")) {
                out.write(rewrite(box.slice(at, box.getInt(at))));
            }
            if (childType.equals("tkhd")) {
                // the track's edit list: one edit, the cut, in the movie's time scale, starting at the cut's start in the track's media time scale
                ByteBuffer mdhd = child(child(box, "mdia"), "mdhd");
                long mediaTimescale = mdhd.getInt(mdhd.get(8) == 1 ? 28 : 20) & 0xffffffffL;
                out.write(ByteBuffer.allocate(36).putInt(36).put("edts".getBytes(StandardCharsets.ISO_8859_1))
                        .putInt(28).put("elst".getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(1)
                        .putInt((int) (lengthMs * movieTimescale / 1000)).putInt((int) (startMs * mediaTimescale / 1000)).putInt(0x00010000).array());
            }
        }
        byte[] result = out.toByteArray();
        ByteBuffer.wrap(result).putInt(result.length);
        return result;
    }
}
