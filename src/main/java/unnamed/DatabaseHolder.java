package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database with table saved_game (one row, id 1, for the AI game to resume).
 * The start creates it and sets {@link #helper}; without it nothing is saved.
 */
public final class DatabaseHolder extends SQLiteOpenHelper {
    public static SQLiteOpenHelper helper;

    public DatabaseHolder(Context context) {
        // onUpgrade does nothing, so raising this version leaves the existing table as it is.
        super(context, "chess.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The colour is an INTEGER flag, as SQLite has no boolean type; clocks are in ms, the time
        // control in seconds.
        db.execSQL("CREATE TABLE saved_game (id INTEGER PRIMARY KEY, fen TEXT, my_color_white INTEGER, "
                + "difficulty TEXT, initial_seconds INTEGER, increment_seconds INTEGER, "
                + "white_ms INTEGER, black_ms INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
