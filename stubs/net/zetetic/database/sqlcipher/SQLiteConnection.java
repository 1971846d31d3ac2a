// Stand-in for SQLCipher for Android's SQLiteConnection, the type its hooks receive.
package net.zetetic.database.sqlcipher;

public final class SQLiteConnection {
}
