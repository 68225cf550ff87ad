/*
 * Decides from an EditText's input type whether its content is sensitive: phone, password, email,
 * postal address and numeric password fields are excluded, and any other view is not.
 */
package privacy;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/** Keeps views that hold what the user types into private fields out of the click scan. */
public final class ViewFilter {
    private ViewFilter() {
    }

    public static boolean isExcluded(View view) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int type = ((EditText) view).getInputType();
        // Class and variation are separate bit fields of the input type; e.g. a text password
        // field is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, so its variation matches the
        // password case.
        int variation = type & InputType.TYPE_MASK_VARIATION;
        int typeClass = type & InputType.TYPE_MASK_CLASS;
        // Text variations are compared whatever the class; a number password is tested as its own
        // flag, and only in the number class.
        return typeClass == InputType.TYPE_CLASS_PHONE
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                || typeClass == InputType.TYPE_CLASS_NUMBER
                        && (type & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != 0;
    }
}
