// Stand-in for androidx SupportSQLiteProgram: binds values to a statement's 1-based parameters.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {
	void bindNull(int index);

	void bindBlob(int index, byte[] value);

	void bindDouble(int index, double value);

	void bindLong(int index, long value);

	void bindString(int index, String value);
}
