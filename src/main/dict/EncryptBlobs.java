import com.kk.common.utils.DecryptUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Build step of build_db.py: the text columns the app reads through DecryptUtil (zi.zhujie,
 * zi.wys, rule.data) are stored in the form DecryptUtil.encrypt gives. Reads one Base64 line of
 * UTF-8 text a row from stdin and writes the Base64 of the app's own encryption of it a line.
 * Run with the app's compiled classes and android-all on the class path.
 */
public class EncryptBlobs {
    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.US_ASCII));
        PrintStream out = new PrintStream(System.out, false, "US-ASCII");
        String line;
        while ((line = in.readLine()) != null) {
            byte[] blob = DecryptUtil.encrypt(Base64.getDecoder().decode(line.trim()));
            out.println(blob == null ? "" : Base64.getEncoder().encodeToString(blob));
        }
        out.flush();
    }
}
