package host;

import com.unity3d.player.UnityPlayerActivity;

/** The launcher activity, set once it exists. */
public abstract class ActivityHolder {
    public static UnityPlayerActivity activity;
}
