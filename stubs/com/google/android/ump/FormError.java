/** Stand-in for the User Messaging Platform SDK's FormError: a consent form error. */
package com.google.android.ump;

public class FormError {
}
