/*
 * Static helpers for fragment view effects, plus small string and arithmetic builders.
 * applyVisibility moves a view to a target state by removing it from its parent or setting its
 * visibility, and logs each step when FragmentManager verbose logging is on. visibilityToState and
 * getViewState map a view's current look to the codes 2, 3 and 4, which visibilityName prints as
 * VISIBLE, GONE and INVISIBLE. The remaining methods concatenate values or compute integer
 * expressions and keep no state.
 */
package app.fragments;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.enums.EnumOrdinals;

public abstract class FragmentUtils {

            /**
             * Java string concatenation writes a null argument as "null".
             */
            public static String concatStrings(String a, String b, String c) {
                return a + b + c;
            }

            /**
             * Division truncates before the multiply: a=7, b=2, c=3, d=1 gives 3*3+1 = 10; b of 0
             * throws ArithmeticException.
             */
            public static int divMulAdd(int a, int b, int c, int d) {
                return (a / b) * c + d;
            }

            /**
             * Codes outside 1 to 3 give the text "null", not a null reference.
             */
            public static String operationStateName(int state) {
                if (state == 1) return "NONE";
                if (state == 2) return "ADDING";
                if (state == 3) return "REMOVING";
                return "null";
            }

            public static String visibilityName(int vis) {
                if (vis == 1) return "REMOVED";
                if (vis == 2) return "VISIBLE";
                if (vis == 3) return "GONE";
                if (vis == 4) return "INVISIBLE";
                return "null";
            }

            /**
             * Switches on EnumOrdinals.ordinal(state) rather than on state itself. Ordinal 0
             * detaches the view, or does nothing when it has no parent; ordinals 1 to 3 set
             * VISIBLE, GONE and INVISIBLE; any other ordinal leaves the view unchanged.
             */
            public static final void applyVisibility(int state, View view) {
                switch (EnumOrdinals.ordinal(state)) {
                    case 0:
                        ViewGroup container = (ViewGroup) view.getParent();
                        if (container != null) {
                            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + container);
                            }
                            container.removeView(view);
                            return;
                        }
                        return;
                    case 1:
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                        }
                        view.setVisibility(View.VISIBLE);
                        return;
                    case 2:
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                        }
                        view.setVisibility(View.GONE);
                        return;
                    case 3:
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        view.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        return;
                }
            }

            public static String concatPair(String a, String b) {
                return a + b;
            }

            /**
             * Multiplies first, so a=7, b=2, c=3, d=1 gives 14/3+1 = 5, but a*b can overflow int
             * before the division; c of 0 throws ArithmeticException.
             */
            public static int mulDivAdd(int a, int b, int c, int d) {
                return (a * b) / c + d;
            }

            public static String joinStrings(String a, String b, String c) {
                StringBuilder sb = new StringBuilder(a);
                sb.append(b);
                sb.append(c);
                return sb.toString();
            }

            /**
             * Returns the builder unfinished so callers can keep appending; the order is s1, a,
             * s2, b, s3.
             */
            public static StringBuilder buildMixedString(int a, int b, String s1, String s2, String s3) {
                StringBuilder sb = new StringBuilder(s1);
                sb.append(a);
                sb.append(s2);
                sb.append(b);
                sb.append(s3);
                return sb;
            }

            /**
             * Reverses visibilityName for the three View constants; any other value, such as 5,
             * throws IllegalArgumentException with the message "Unknown visibility 5".
             */
            public static int visibilityToState(int vis) {
                if (vis == View.VISIBLE) return 2;
                if (vis == View.INVISIBLE) return 4;
                if (vis == View.GONE) return 3;
                throw new IllegalArgumentException(appendInt(vis, "Unknown visibility "));
            }

            /**
             * A fully transparent view that is still VISIBLE counts as 4, the INVISIBLE code,
             * since nothing of it shows on screen.
             */
            public static int getViewState(View view) {
                if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE)
                    return 4;
                return visibilityToState(view.getVisibility());
            }

            /**
             * Java's % keeps the sign of the dividend: a=1, b=0, c=3, d=5 gives -2 % 5 = -2, not
             * 3; d of 0 throws ArithmeticException.
             */
            public static int wrapIndex(int a, int b, int c, int d) {
                return (a + (b - c)) % d;
            }

            public static StringBuilder buildIntString(int value, String a, String b) {
                StringBuilder sb = new StringBuilder(a);
                sb.append(value);
                sb.append(b);
                return sb;
            }

            public static String buildLabel(int n, int m, String s2, String s3) {
                StringBuilder sb = new StringBuilder(s2);
                sb.append(n);
                sb.append(s3);
                sb.append(m);
                return sb.toString();
            }

            public static StringBuilder buildLongString(long value, String a, String b) {
                StringBuilder sb = new StringBuilder(a);
                sb.append(value);
                sb.append(b);
                return sb;
            }

            public static String appendInt(int value, String prefix) {
                return new StringBuilder(prefix).append(value).toString();
            }

            /**
             * Changes the caller's builder before returning its text, as do the other helpers here
             * that take a StringBuilder.
             */
            public static String appendTwo(StringBuilder sb, String a, String b) {
                sb.append(a);
                sb.append(b);
                return sb.toString();
            }

            public static String buildString(int value, String a, String b) {
                StringBuilder sb = new StringBuilder(a);
                sb.append(value);
                sb.append(b);
                return sb.toString();
            }

            public static String appendLongAndString(long value, String a, StringBuilder sb) {
                sb.append(value);
                sb.append(a);
                return sb.toString();
            }

            public static String appendIntAndString(int value, String a, StringBuilder sb) {
                sb.append(value);
                sb.append(a);
                return sb.toString();
            }

            public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
                sb.append(recyclerView.exceptionLabel());
                return sb.toString();
            }

            public static String appendObject(StringBuilder sb, Object obj, String str) {
                sb.append(obj);
                sb.append(str);
                return sb.toString();
            }

            public static String appendIntAndChar(StringBuilder sb, int value, char c) {
                sb.append(value);
                sb.append(c);
                return sb.toString();
            }

            /**
             * Drops leading characters from the front and trailing characters from the end:
             * "[abc]" with 1 and 1 gives "abc". Negative counts, or counts whose sum exceeds the
             * length, throw StringIndexOutOfBoundsException.
             */
            public static String trimString(String s, int trailing, int leading) {
                return s.substring(leading, s.length() - trailing);
            }

            public static StringBuilder newBuilder(String s1, String s2) {
                return new StringBuilder()
                        .append(s1)
                        .append(s2);
            }

            public static int sumInts(int a, int b, int c, int d) {
                return a + b + c + d;
            }

            /**
             * Appends value, then writes the builder's whole text at debug level under tag.
             */
            public static void logInt(int value, String tag, StringBuilder sb) {
                sb.append(value);
                Log.d(tag, sb.toString());
            }

            public static String buildFragmentString(String a, Fragment fragment, String b) {
                return new StringBuilder(a).append(fragment).append(b).toString();
            }

            /**
             * Each single map call is synchronized, but iterating the map still needs the caller
             * to hold its lock.
             */
            public static Map newSyncMap() {
                return Collections.synchronizedMap(new HashMap<>());
            }

            public static void appendThree(StringBuilder sb, String a, String b, String c) {
                sb.append(a);
                sb.append(b);
                sb.append(c);
            }

            public static void logPair(String s1, String s2, String tag) {
                StringBuilder sb = new StringBuilder(s1);
                sb.append(s2);
                Log.d(tag, sb.toString());
            }

            /**
             * Throws ClassCastException for any non-null argument and returns quietly for null.
             */
            public static void requireNull(Object checked) {
                if (checked != null) {
                    throw new ClassCastException();
                }
            }
}
