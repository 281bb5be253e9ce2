/*
 * Stores the table and column names of one column-name PII finding; the third constructor argument
 * is never stored.
 */
package unnamed;

import com.quarerix.summit.util.PiiDetector$ColumnNamePiiIssue;

public final class ColumnNamePiiIssueImpl implements fh4 {
    public final String tableName;
    public final String columnName;

    public ColumnNamePiiIssueImpl(String str, String str2, PiiDetector$ColumnNamePiiIssue issue) {
        // getClass() throws NullPointerException for a null column name, while a null table name
        // is accepted.
        str2.getClass();
        this.tableName = str;
        this.columnName = str2;
    }
}
