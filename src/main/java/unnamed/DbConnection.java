package unnamed;

import com.valtalio.Diaro.MyApp;

import java.io.File;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The open SQLCipher database file of the app. It is a file of its own, apart from the older
 * screens' "DiaroDB".
 */
public final class DbConnection {
    public static final String DATABASE_NAME = "diaro_sqlcipher.db";

    public final SQLiteDatabase sqLiteDatabase;

    public DbConnection() {
        File file = MyApp.instance.getDatabasePath(DATABASE_NAME);
        file.getParentFile().mkdirs();
        sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(file, PrefsCipherConfig.instance.key, null, null, null);
    }
}
