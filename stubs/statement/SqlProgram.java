// Stand-in for androidx SupportSQLiteProgram (statement.SqlProgram): binds into a framework SQLite program.
package statement;

import android.database.sqlite.SQLiteProgram;

public class SqlProgram {
	private final SQLiteProgram program;

	public SqlProgram(SQLiteProgram program) {
		this.program = program;
	}

	public void bindNull(int index) {
		program.bindNull(index);
	}

	public void bindBlob(int index, byte[] value) {
		program.bindBlob(index, value);
	}

	public void bindDouble(int index, double value) {
		program.bindDouble(index, value);
	}

	public void bindLong(int index, long value) {
		program.bindLong(index, value);
	}

	public void bindString(int index, String value) {
		program.bindString(index, value);
	}
}
