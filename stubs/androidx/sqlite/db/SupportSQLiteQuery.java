// Stand-in for androidx SupportSQLiteQuery: its SQL text and the binding of its arguments.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
	String getSql();

	void bindTo(SupportSQLiteProgram program);
}
