package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.unity3d.player.StringFog;

public final class DatabaseOpenHelper extends SQLiteOpenHelper implements sqlite.OpenHelper {
    static {
        StringFog.decrypt("", "");
    }

    public DatabaseOpenHelper(final Context context, final String s, final SQLiteDatabase.CursorFactory cursorFactory, final int n) {
        super(context, s, cursorFactory, n);
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {

    }
}
