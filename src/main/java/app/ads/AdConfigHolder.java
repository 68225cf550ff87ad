package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.delegate.GooglePlayServiceConnection;
import com.unity3d.player.StringFog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The game's common data (its remote switches) and the play flag: false once an ad or the
 * purchase page took the screen, set back by the game's query. Also reads the advertising id
 * from the Play services.
 */
public abstract class AdConfigHolder {
    public static boolean adPlayStatus = true;
    public static Map<String, String> commonData;

    /** The advertising id and its limit flag, read over the Play services' id service. */
    public static AdIdInfo fetchAdIdInfo(Context context, long timeoutMs) throws Exception {
        GooglePlayServiceConnection connection = new GooglePlayServiceConnection(timeoutMs);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException(StringFog.decrypt("", ""));
        }
        connection.bound = true;
        try {
            IBinder binder = (IBinder) connection.binderQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
            if (binder == null) {
                throw new TimeoutException(StringFog.decrypt("", ""));
            }
            AdIdInfo info = new AdIdInfo();
            Parcel reply = call(binder, 1);
            info.gaid = reply.readString();
            reply.recycle();
            reply = call(binder, 2);
            info.isOptOut = reply.readInt() != 0;
            reply.recycle();
            return info;
        } finally {
            context.unbindService(connection);
            connection.bound = false;
        }
    }

    /** Calls the id service: code 1 reads the id, code 2 the limit-tracking flag. */
    private static Parcel call(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (code == 2) {
            data.writeInt(1);
        }
        binder.transact(code, data, reply, 0);
        data.recycle();
        reply.readException();
        return reply;
    }

    public static final class AdIdInfo {
        public String gaid;
        public boolean isOptOut;
    }
}
