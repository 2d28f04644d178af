/*
 * Part of the server stand-in (see StandInServer): placeholder media for any .mp4/.mp3/.jpg/.png/.gif path that was not
 * uploaded (an empty but well-formed MP4, one silent MP3 frame, a 1x1 image), and a small HTML page for web pages
 * (terms, grading pages, games) that names the page and its parameters.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Media {

    private Media() {
    }

    static String ext(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String type(String path) {
        switch (ext(path)) {
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            default: return "application/octet-stream";
        }
    }

    static byte[] get(String path) throws Exception {
        switch (ext(path)) {
            case "mp4": case "m4a": return mp4();
            case "mp3": return mp3();
            case "jpg": case "jpeg": return image("jpg");
            case "png": return image("png");
            case "gif": return image("gif");
            default: return null;
        }
    }

    /** ftyp + moov/mvhd: a valid MP4 with no tracks. */
    private static byte[] mp4() {
        ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0).putInt(0x00010000).putShort((short) 0x0100);
        b.put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    /** One silent MPEG-1 Layer III frame, 128 kbit/s, 44.1 kHz, mono. */
    private static byte[] mp3() {
        byte[] f = new byte[417];
        f[0] = (byte) 0xFF;
        f[1] = (byte) 0xFB;
        f[2] = (byte) 0x90;
        f[3] = (byte) 0xC0;
        return f;
    }

    private static byte[] image(String format) throws Exception {
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 0x808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    static String page(Req r) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(r.path).append("</title></head><body><h1>").append(r.path).append("</h1><dl>");
        r.p.forEach((k, v) -> sb.append("<dt>").append(k).append("</dt><dd>").append(v.replace("<", "&lt;")).append("</dd>"));
        return sb.append("</dl></body></html>").toString();
    }
}
