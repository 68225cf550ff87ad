/*
 * Each test starts the launcher activity and clears InstrumentUtils.database. Tests that need a
 * store create an in-memory SQLite database with a chat_1 table and place it in that field, so
 * NativeApi's save, read, update and close calls run on it. The remaining test checks what every
 * call returns when no store is set.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import instrument.InstrumentUtils;

/**
 * The chat store's database name, column names and SQL texts are hidden strings ("" here), so openChatTable
 * cannot open its file; saving runs on a database that is already open.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {
    @Before
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Clearing the shared field keeps one test's database out of the next test.
        InstrumentUtils.database = null;
    }

    @Test
    public void saveChatDataInsertsTheMessageIntoTheOpenStore() {
        // Passing null creates an in-memory database, which disappears once it is closed.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE chat_1 (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, type INTEGER)");
        InstrumentUtils.database = database;

        // The returned values follow the row ids the table assigns: 1 for the first insert and 2
        // for the second.
        assertEquals(1, NativeApi.saveChatData("chat_1", "{\"content\":\"hi\",\"type\":1}"));
        // A message without a type key still inserts a row.
        assertEquals(2, NativeApi.saveChatData("chat_1", "{\"content\":\"again\"}"));
        try (Cursor cursor = database.rawQuery("SELECT content, type FROM chat_1 WHERE id = 1", null)) {
            cursor.moveToFirst();
            assertEquals("hi", cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
        }
        NativeApi.closeChatTable("chat_1");
        // closeChatTable closes the database object that was placed in the field.
        assertEquals(false, database.isOpen());
        // a closed store is dropped: calls answer empty until it is opened again
        assertEquals(0, NativeApi.saveChatData("chat_1", "{\"content\":\"later\"}"));
    }

    @Test
    public void badJsonSavesNothing() {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE chat_1 (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        InstrumentUtils.database = database;
        // Malformed JSON reaches the caller as a NullPointerException, and no row is written.
        assertThrows(NullPointerException.class, () -> NativeApi.saveChatData("chat_1", "{not json"));
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM chat_1", null)) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
    }

    @Test
    public void withoutAStoreEveryCallAnswersEmpty() {
        // With the field null, each call returns 0 or an empty string instead of throwing.
        assertEquals(0, NativeApi.saveChatData("chat_1", "{\"content\":\"hi\"}"));
        assertEquals("", NativeApi.getChatList("chat_1", 10));
        assertEquals("", NativeApi.getChatDataById("chat_1", 1));
        assertEquals(0, NativeApi.getMaxChatId("chat_1"));
        assertEquals(0, NativeApi.updateStrField("chat_1", 1, "content", "bye"));
        assertEquals(0, NativeApi.updateIntField("chat_1", 1, "type", 2));
    }
}
