package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking3.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the game's part: starts App and the launcher activity, then calls NativeApi once a line of
 * the calls file (-Dcalls=FILE; a line is a method name and its arguments, an argument with spaces
 * in 'single quotes', # starts a comment; Class.method names another class of com.unity3d.player)
 * and prints what each call returns.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static final Pattern ARG = Pattern.compile("'([^']*)'|(\\S+)");

    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // the attribution engine's settings point its server at this machine (-Dserver)
        String server = System.getProperty("server", "http://127.0.0.1:9/");
        PreferenceManager.getInstance().putString("setting_data", new JSONObject()
                .put("ruleDomain", server).put("receiverDomain", server).put("enableTcp", 0).toString());
        Class<?> api = NativeApi.class;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            List<String> words = new ArrayList<>();
            Matcher m = ARG.matcher(line);
            while (m.find()) {
                words.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            String name = words.remove(0);
            try {
                // Class.method names another class of com.unity3d.player (NotifyService.getDeviceToken)
                Class<?> target = name.contains(".") ? Class.forName(api.getPackage().getName() + "." + name.split("\\.")[0]) : api;
                System.out.println(name + " -> " + call(target, name.substring(name.indexOf('.') + 1), words));
            } catch (InvocationTargetException e) {
                System.out.println(name + " threw " + e.getCause());
            }
            settle();
        }
    }

    private static Object call(Class<?> api, String name, List<String> args) throws Exception {
        for (Method method : api.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.size()) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            try {
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(types[i], args.get(i));
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            // an instance method runs on a started service (NotifyService.onMessageReceived)
            Object self = Modifier.isStatic(method.getModifiers()) ? null
                    : Robolectric.setupService(api.asSubclass(Service.class));
            return method.invoke(self, values);
        }
        throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
    }

    private static Object convert(Class<?> type, String value) {
        if (type == String.class) {
            return value;
        } else if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == long.class) {
            return Long.parseLong(value);
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == double.class) {
            return Double.parseDouble(value);
        } else if (type == boolean.class && value.matches("true|false")) {
            return Boolean.parseBoolean(value);
        } else if (type == byte[].class) {
            try {
                return Files.readAllBytes(Paths.get(value)); // a file's bytes (saveImageToGallery)
            } catch (java.io.IOException e) {
                throw new IllegalArgumentException(e);
            }
        } else if (type == RemoteMessage.class) {
            // a message's keys and values as JSON, e.g. {"gcm.n.title":"Hi","gcm.n.body":"Text"}
            Bundle bundle = new Bundle();
            try {
                JSONObject json = new JSONObject(value);
                for (String key : (Iterable<String>) json::keys) {
                    bundle.putString(key, json.getString(key));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return new RemoteMessage(bundle);
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** Lets the main looper (its clock going on a second a step) and the background work settle. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
