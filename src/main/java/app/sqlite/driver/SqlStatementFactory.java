package app.sqlite.driver;

import framework.FrameworkConnection;

import sqlite.SqlConnection;

import text.StringUtils;

import java.io.IOException;
import java.util.Locale;

public final class SqlStatementFactory implements SqlConnection {
    public final FrameworkConnection connection;

    public SqlStatementFactory(FrameworkConnection connection) {
        // Rejects a null connection at construction through getClass().
        connection.getClass();
        this.connection = connection;
    }

    @Override
    public final BaseSqliteStatement prepare(String str) {
        str.getClass();
        FrameworkConnection conn = this.connection;
        conn.getClass();
        // Upper-casing with Locale.ROOT makes detection case-blind and keeps it off the default
        // locale, which could change letters such as 'i'.
        String obj = StringUtils.trim(str).toString();
        Locale locale = Locale.ROOT;
        obj.getClass();
        String upperCase = obj.toUpperCase(locale);
        upperCase.getClass();
        String prefix = statementPrefix(upperCase, 0, upperCase.length());
        if (prefix == null) {
            // A null prefix means fewer than three usable characters, or only comments, so the SQL
            // is treated as a statement without rows.
            return new SqliteStatement(conn, str);
        }
        // SELECT, PRAGMA and WITH statements use InfoAdapter, all others SqliteStatement
        int hashCode = prefix.hashCode();
        // 79487, 81978 and 85954 are the String hash codes of "PRA", "SEL" and "WIT". The equals
        // checks after each match guard against other prefixes that share a hash.
        if (hashCode != 79487) {
            if (hashCode != 81978) {
                if (hashCode != 85954 || !prefix.equals("WIT")) {
                    return new SqliteStatement(conn, str);
                }
            } else if (!prefix.equals("SEL")) {
                return new SqliteStatement(conn, str);
            }
            InfoAdapter infoAdapter = new InfoAdapter(conn, str);
            // Each new InfoAdapter starts with empty binding arrays for every value type.
            infoAdapter.bindingTypes = new int[0];
            infoAdapter.longBindings = new long[0];
            infoAdapter.doubleBindings = new double[0];
            infoAdapter.stringBindings = new String[0];
            infoAdapter.blobBindings = new byte[0][];
            return infoAdapter;
        }
        if (!prefix.equals("PRA")) {
            return new SqliteStatement(conn, str);
        }
        InfoAdapter infoAdapter2 = new InfoAdapter(conn, str);
        infoAdapter2.bindingTypes = new int[0];
        infoAdapter2.longBindings = new long[0];
        infoAdapter2.doubleBindings = new double[0];
        infoAdapter2.stringBindings = new String[0];
        infoAdapter2.blobBindings = new byte[0][];
        return infoAdapter2;
    }

    @Override
    public final void close() throws IOException {
        this.connection.close();
    }

    /**
     * Returns the first three characters of the statement after leading whitespace,
     * "--" line comments and block comments, or null if none are found.
     */
    public static String statementPrefix(String str, int from, int to) {
        // limit is to - 2, so the loop never starts a statement in the last two characters.
        // Reading charAt(index + 1) stays in range. For "  X" the scan ends at index 1 and returns
        // null.
        int limit = to - 2;
        int start = -1;
        if (limit >= 0) {
            int index = from;
            scan:
            while (index < limit) {
                char charAt = str.charAt(index);
                // Spaces and every character below a space, such as tab and newline, are skipped.
                if (charAt >= ' ' && charAt != ' ') {
                    if (charAt != '-') {
                        if (charAt == '/') {
                            int commentEnd = index + 1;
                            if (str.charAt(commentEnd) == '*') {
                                int next;
                                do {
                                    commentEnd++;
                                    commentEnd = StringUtils.indexOf(str, '*', commentEnd, 4);
                                    if (commentEnd < 0) {
                                        break scan;
                                    }
                                    next = commentEnd + 1;
                                } while (next < limit && str.charAt(next) != '/');
                                index = commentEnd + 2;
                                continue;
                            }
                        }
                        start = index;
                        break;
                    }
                    // A single '-' not followed by another '-' counts as the first character of
                    // the statement.
                    if (str.charAt(index + 1) != '-') {
                        start = index;
                        break;
                    }
                    index += 2;
                    // A "--" comment is skipped to the next newline, and the index++ below steps
                    // past it; with no newline the scan ends and yields null.
                    index = StringUtils.indexOf(str, '\n', index, 4);
                    if (index < 0) {
                        break;
                    }
                }
                index++;
            }
        }
        // Math.min keeps the prefix inside the string; the result can be shorter than three
        // characters only if start lies near the end.
        if (start >= 0 && start <= str.length()) {
            return str.substring(start, Math.min(start + 3, str.length()));
        }
        return null;
    }
}
