package kr.or.kisa.seed;

import android.util.Base64;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.Charset;

/**
 * The QR payload: site, gubun, uid, balance and time joined with '/', encrypted with SEED
 * (128-bit key, ECB, PKCS#7 padding) and given as Base64 text.
 */
public class ProcData {

    /** The 16-byte SEED key that the card readers share. */
    private static final byte[] KEY = "JBU-MobileID-QR!".getBytes(Charset.forName("UTF-8"));

    public static String encodeProc(String site, String gubun, String uid, String balance, String time) {
        // '/' is the only separator, so a field containing '/' cannot be told apart from the next
        // field.
        byte[] plain = (site + "/" + gubun + "/" + uid + "/" + balance + "/" + time).getBytes(Charset.forName("UTF-8"));
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
            cipher.init(true, new KeyParameter(KEY));
            // SEED works on 16-byte blocks and PKCS#7 always pads. Example: 30 bytes become 32,
            // and 32 bytes become 48.
            byte[] out = new byte[cipher.getOutputSize(plain.length)];
            int length = cipher.processBytes(plain, 0, plain.length, out, 0);
            // length counts only the bytes actually written, which may be fewer than out.length.
            length += cipher.doFinal(out, length);
            // NO_WRAP keeps the text on one line, with no line breaks, for the QR image.
            return Base64.encodeToString(out, 0, length, Base64.NO_WRAP);
        } catch (Exception e) {
            // Crypto failures, such as those from doFinal, come out unchecked.
            throw new IllegalStateException(e);
        }
    }
}
