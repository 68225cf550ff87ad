/*
 * Switches the launcher entry between activity aliases by enabling one alias component and
 * disabling the one active before, and remembers the chosen suffix in shared preferences. setAlias
 * reads the previous suffix before saving the new one, then uses getAliasState to skip the switch
 * when the target alias is already enabled. The static app field must be assigned before either
 * method runs, since both build ComponentNames and get the PackageManager from it.
 */
package app.analytics2;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.unity3d.player.App;
import com.unity3d.player.StringFog;

import app.attribution.CommonUtils;
import app.util2.SpUtils;

public abstract class AppIconSwitcher {
    /**
     * Context for component names and the PackageManager; a call made before this is assigned
     * fails on the null.
     */
    public static App app;
    public static final String TAG = StringFog.decrypt("", "");
    /**
     * Put in front of a saved suffix to form the full alias class name.
     */
    public static final String aliasPrefix = StringFog.decrypt("", "");
    /**
     * Full component name treated as the active alias when no suffix has been saved yet.
     */
    public static final String defaultAlias = StringFog.decrypt("", "");

    public static void setAlias(String alias) {
        // Read before the save below so the alias enabled so far can still be switched off; null
        // means no alias was chosen before.
        String oldAlias = SpUtils.getInstance().prefs.getString(StringFog.decrypt("", ""), null);
        // Save.
        SpUtils.getInstance().prefs.edit()
                .putString(StringFog.decrypt("", ""), alias)
                .apply();
        CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + alias);

        // Switch.
        String newAliasS = aliasPrefix + alias;
        CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + newAliasS);
        CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + getAliasState(defaultAlias));
        // Compares against the label getAliasState gives for the enabled state, so a target that
        // is already enabled is left as is.
        if (StringFog.decrypt("", "").equalsIgnoreCase(getAliasState(newAliasS))) {
            CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + newAliasS + StringFog.decrypt("", ""));
        } else {
            PackageManager packageManager = app.getPackageManager();
            ComponentName newAlias = new ComponentName(app, newAliasS);
            // Enabling the new alias before disabling the old one keeps a launcher component
            // enabled between the two calls; DONT_KILL_APP keeps the process running.
            packageManager.setComponentEnabledSetting(
                    newAlias, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            );
            // Switch off the icon shown so far: the alias chosen before, or the default one.
            String oldAliasS = oldAlias == null ? defaultAlias : aliasPrefix + oldAlias;
            // Without this check, calling setAlias twice with the same suffix would disable the
            // alias just enabled.
            if (!oldAliasS.equals(newAliasS)) {
                packageManager.setComponentEnabledSetting(new ComponentName(app, oldAliasS),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Maps the component's enabled setting to one of three labels; any other integer comes back as
     * its decimal string.
     */
    public static String getAliasState(String newAlias) {
        ComponentName newAliasCN = new ComponentName(app, newAlias);
        PackageManager packageManager = app.getPackageManager();
        int componentEnableState = packageManager.getComponentEnabledSetting(newAliasCN);
        if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == componentEnableState) {
            return StringFog.decrypt("", "");
        } else if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == componentEnableState) {
            return StringFog.decrypt("", "");
        } else if (PackageManager.COMPONENT_ENABLED_STATE_DEFAULT == componentEnableState) {
            return StringFog.decrypt("", "");
        }
        return "" + componentEnableState;
    }

}
