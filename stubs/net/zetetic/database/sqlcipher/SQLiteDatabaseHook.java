// Stand-in for SQLCipher for Android's SQLiteDatabaseHook: statements run before and after a connection is keyed.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
