/*
 * Part of the server stand-in (see StandInServer): one request as the app sends it. Fields come from the query string
 * and from a urlencoded body (Apache HttpClient, Retrofit @FormUrlEncoded) or a multipart/form-data body (the
 * hand-written HttpURLConnection uploads, boundary "*****"). Field names are trimmed: StatusTimer sends "ismobile ".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Req {

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String filename;
        public final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    public final String host;
    /** The caller's address as the server sees it. */
    public final String ip;
    public final String path;
    public final Map<String, String> p = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();

    Req(HttpExchange ex) throws Exception {
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        ip = ex.getRemoteAddress().getAddress().getHostAddress();
        path = ex.getRequestURI().getRawPath().replaceAll("//+", "/");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1));
        } else {
            form(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)).trim();
            if (!k.isEmpty()) p.put(k, i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        for (String part : all.split(Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher n = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!n.find()) continue;
            Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                files.put(n.group(1).trim(), new Upload(f.group(1), data));
            } else {
                p.put(n.group(1).trim(), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    /** The field, or "" when it is absent. */
    public String s(String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    public boolean has(String key) {
        return !s(key).isEmpty();
    }

    public int i(String key, int dflt) {
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * The field decrypted the way util.AES256Cipher.AES_Encode encrypts it (AES/CBC/PKCS5Padding, the caller's key
     * as UTF-8 bytes, util.Config.ivBytes = 16 zero bytes, Base64), or null when it does not decrypt.
     */
    public String aes(String key, String secret) {
        return decrypt(s(key), secret);
    }

    static String decrypt(String value, String secret) {
        try {
            byte[] k = java.util.Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 32);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(new byte[16]));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(value.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String encrypt(String value, String secret) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(java.util.Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 32), "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(c.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] b : parts) out.writeBytes(b);
        return out.toByteArray();
    }
}
