package com.facebook.internal;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's obfuscated l_2: gives the parameters of a dialog call. */
public interface l_2 {
    Bundle a();
}
