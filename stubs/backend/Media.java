// Stand-in for the app's backend (the media hosts: file.example, files.example, img.example, media.example ...),
// which can't be had: placeholder images (tiny PNGs drawn here), a tiny APK, tiny audio/video files, simple H5
// pages, and the files the app uploads (kept in memory and served back under media/upload/).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Media {

    static class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Map<String, Blob> UPLOADS = new ConcurrentHashMap<>();

    /** Keeps an uploaded file and returns the path it is served at. */
    static String upload(String id, String filename, byte[] bytes) {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        String path = "media/upload/" + id + ext;
        UPLOADS.put(path, new Blob(type(path), bytes));
        return path;
    }

    /** Width and height of a PNG or JPEG, or {0,0}. */
    static int[] size(byte[] b) {
        if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{int32(b, 16), int32(b, 20)};
        }
        for (int i = 2; i + 9 < b.length; ) {
            if ((b[i] & 0xff) != 0xff) {
                break;
            }
            int marker = b[i + 1] & 0xff;
            int len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
            if (marker >= 0xc0 && marker <= 0xc3) {
                return new int[]{((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff), ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff)};
            }
            i += 2 + len;
        }
        return new int[]{0, 0};
    }

    private static int int32(byte[] b, int o) {
        return ((b[o] & 0xff) << 24) | ((b[o + 1] & 0xff) << 16) | ((b[o + 2] & 0xff) << 8) | (b[o + 3] & 0xff);
    }

    /** The media file a path names, or null. */
    static Blob file(String path) throws IOException {
        Blob up = UPLOADS.get(path);
        if (up != null) {
            return up;
        }
        String t = type(path);
        if (t.startsWith("image/")) {
            return new Blob("image/png", png(path.hashCode()));
        }
        if (t.equals("application/vnd.android.package-archive")) {
            return new Blob(t, apk());
        }
        if (t.startsWith("video/") || t.startsWith("audio/")) {
            // An empty MP4 "ftyp" box (the player stand-in plays nothing).
            return new Blob(t, new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
        }
        if (t.startsWith("text/html")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            return new Blob(t, ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                    + "</h3><p>平昌融媒体 · 页面占位</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$")) {
            return "image/png";
        }
        if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (p.matches(".*\\.(mp4|m3u8|flv|3gp|mov)$")) {
            return "video/mp4";
        }
        if (p.matches(".*\\.(mp3|aac|m4a|amr)$")) {
            return "audio/mpeg";
        }
        if (p.matches(".*\\.(html|htm)$")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** A 16x9 PNG of one colour (picked from the seed). */
    static byte[] png(int seed) throws IOException {
        int w = 16, h = 9;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (0x60 + (seed & 0x7f));
                raw[row + 2 + x * 3] = (byte) (0x60 + ((seed >> 8) & 0x7f));
                raw[row + 3 + x * 3] = (byte) (0x60 + ((seed >> 16) & 0x7f));
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream ih = new DataOutputStream(ihdr);
        ih.writeInt(w);
        ih.writeInt(h);
        ih.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bo.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /** A tiny zip in the APK's place (a manifest note only; it is downloaded, not installed). */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zo = new ZipOutputStream(bo)) {
            zo.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zo.write("<manifest package=\"com.tornerex.pingchang\"/>".getBytes(StandardCharsets.UTF_8));
            zo.closeEntry();
        }
        return bo.toByteArray();
    }
}
