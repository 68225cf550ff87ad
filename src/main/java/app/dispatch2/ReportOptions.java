package app.dispatch2;

import android.util.Base64;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;

/**
 * Reads the Base64-written path parts of the process files; as an instance, keeps a value for a
 * text field of the screen, which fillEditText puts into the field.
 */
public final class ReportOptions {
    public String text;

    public static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** Nothing is written while no value is kept. */
    public void fillEditText(EditText editText) {
        if (text != null) {
            editText.setText(text);
        }
    }
}
