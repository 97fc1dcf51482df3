// Part of the camera view's stand-in (see JCameraView): what the device's camera records, a short
// plain video of one solid colour. It writes a real MP4 file (H.264 baseline: one key frame whose
// macroblocks carry their samples uncoded, then frames that repeat it), so players and servers
// take it as any phone's recording. No package of the camera library is served.
package com.cjt2325.cameralibrary;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The recording has a video track only and no audio. A recording made by the library includes
 * sound from the microphone.
 */
final class PlainVideo {

    static final int WIDTH = 128;
    static final int HEIGHT = 96;
    private static final int FPS = 10;
    private static final int FRAMES = 10;
    private static final int MBS = (WIDTH / 16) * (HEIGHT / 16);

    private PlainVideo() {
    }

    /** Writes FRAMES frames (one second) of the colour (0xRRGGBB) to the file. */
    static void write(String path, int rgb) throws IOException {
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        int y = clamp(16 + (66 * r + 129 * g + 25 * b) / 256);
        int cb = clamp(128 + (-38 * r - 74 * g + 112 * b) / 256);
        int cr = clamp(128 + (112 * r - 94 * g - 18 * b) / 256);
        byte[] sps = nal(0x67, sps());
        byte[] pps = nal(0x68, pps());
        byte[][] samples = new byte[FRAMES][];
        samples[0] = nal(0x65, keyFrame(y, cb, cr));
        for (int i = 1; i < FRAMES; i++) {
            samples[i] = nal(0x41, repeatFrame(i));
        }
        byte[] ftyp = box("ftyp", join(ascii("isom"), int32(512), ascii("isomiso2avc1mp41")));
        int mdatSize = 8;
        for (byte[] s : samples) {
            mdatSize += 4 + s.length;
        }
        int offset = ftyp.length + moov(sps, pps, samples, 0).length + 8;
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(ftyp);
            out.write(moov(sps, pps, samples, offset));
            out.write(int32(mdatSize));
            out.write(ascii("mdat"));
            for (byte[] s : samples) {
                out.write(int32(s.length));
                out.write(s);
            }
        }
    }

    private static int clamp(int v) {
        return Math.max(1, Math.min(254, v));
    }

    // ---- the H.264 stream

    private static byte[] sps() {
        Bits w = new Bits();
        w.u(8, 66).u(8, 0xC0).u(8, 30).ue(0); // baseline, level 3, id 0
        w.ue(0).ue(2).ue(1).u(1, 0); // 4-bit frame_num, picture order from it, one reference
        w.ue(WIDTH / 16 - 1).ue(HEIGHT / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        return w.trailing();
    }

    private static byte[] pps() {
        Bits w = new Bits();
        w.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0);
        w.u(1, 0).u(1, 0).u(1, 0);
        return w.trailing();
    }

    /** An IDR picture: every macroblock I_PCM, its samples the colour. */
    private static byte[] keyFrame(int y, int cb, int cr) {
        Bits w = new Bits();
        w.ue(0).ue(7).ue(0).u(4, 0).ue(0); // first mb, I slice, pps 0, frame_num 0, idr_pic_id 0
        w.u(1, 0).u(1, 0).se(0); // marking: keep prior, not long term; qp delta 0
        for (int mb = 0; mb < MBS; mb++) {
            w.ue(25).align();
            for (int i = 0; i < 384; i++) {
                w.u(8, i < 256 ? y : i < 320 ? cb : cr);
            }
        }
        return w.trailing();
    }

    /** A P picture whose macroblocks are all skipped: the key frame again. */
    private static byte[] repeatFrame(int frameNum) {
        Bits w = new Bits();
        w.ue(0).ue(5).ue(0).u(4, frameNum); // first mb, P slice, pps 0, frame_num
        w.u(1, 0).u(1, 0).u(1, 0).se(0); // no override, no reordering, sliding window; qp delta 0
        w.ue(MBS);
        return w.trailing();
    }

    /** A NAL unit: its header byte and the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros >= 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(v);
            return u(len - 1, 0).u(len, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return out.toByteArray();
        }
    }

    // ---- the MP4 file

    private static byte[] moov(byte[] sps, byte[] pps, byte[][] samples, int offset) {
        int duration = 1000 * FRAMES / FPS;
        byte[] matrix = join(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0),
                int32(0), int32(0), int32(0x40000000));
        byte[] mvhd = full("mvhd", 0, join(int32(0), int32(0), int32(1000), int32(duration), int32(0x10000),
                int16(0x100), new byte[10], matrix, new byte[24], int32(2)));
        byte[] tkhd = full("tkhd", 3, join(int32(0), int32(0), int32(1), int32(0), int32(duration), new byte[8],
                int16(0), int16(0), int16(0), int16(0), matrix, int32(WIDTH << 16), int32(HEIGHT << 16)));
        byte[] mdhd = full("mdhd", 0, join(int32(0), int32(0), int32(FPS), int32(FRAMES), int16(0x55C4), int16(0)));
        byte[] hdlr = full("hdlr", 0, join(int32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0")));
        byte[] vmhd = full("vmhd", 1, new byte[8]);
        byte[] dinf = box("dinf", full("dref", 0, join(int32(1), full("url ", 1, new byte[0]))));
        byte[] avcC = box("avcC", join(new byte[]{1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1},
                int16(sps.length), sps, new byte[]{1}, int16(pps.length), pps));
        byte[] avc1 = box("avc1", join(new byte[6], int16(1), new byte[16], int16(WIDTH), int16(HEIGHT),
                int32(0x480000), int32(0x480000), int32(0), int16(1), new byte[32], int16(0x18), int16(0xffff), avcC));
        byte[] sizes = new byte[0];
        for (byte[] s : samples) {
            sizes = join(sizes, int32(4 + s.length));
        }
        byte[] stbl = box("stbl", join(
                full("stsd", 0, join(int32(1), avc1)),
                full("stts", 0, join(int32(1), int32(FRAMES), int32(1))),
                full("stss", 0, join(int32(1), int32(1))),
                full("stsc", 0, join(int32(1), int32(1), int32(FRAMES), int32(1))),
                full("stsz", 0, join(int32(0), int32(FRAMES), sizes)),
                full("stco", 0, join(int32(1), int32(offset)))));
        byte[] mdia = box("mdia", join(mdhd, hdlr, box("minf", join(vmhd, dinf, stbl))));
        return box("moov", join(mvhd, box("trak", join(tkhd, mdia))));
    }

    private static byte[] box(String type, byte[] body) {
        return join(int32(8 + body.length), ascii(type), body);
    }

    private static byte[] full(String type, int flags, byte[] body) {
        return box(type, join(int32(flags), body));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
