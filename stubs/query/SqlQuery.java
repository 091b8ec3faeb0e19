// Stand-in for androidx SupportSQLiteQuery (query.SqlQuery): its SQL text and the binding of its arguments.
package query;

import statement.SqlProgram;

public interface SqlQuery {
	String getSql();

	void bindTo(SqlProgram program);
}
