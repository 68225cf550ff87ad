package com.facebook;

/** Stand-in for the Facebook SDK's obfuscated h0_2 (user settings): auto logging on, codeless setup off. */
public class h0_2 {
    public static final Setting a = new Setting(true);
    public static final Setting h = new Setting(false);

    /** Whether app events are logged automatically. */
    public static boolean b() {
        return a.value;
    }

    public static class Setting {
        public boolean value;

        Setting(boolean value) {
            this.value = value;
        }

        /** Loads the setting; the stand-in keeps its default. */
        public void d() {
        }

        public boolean a() {
            return value;
        }
    }
}
