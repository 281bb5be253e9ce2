/*
 * Presents one of two SQL statement backends through AbstractSqlStatement, chosen by kind: a given
 * StatementProcessor for kind 0, or a statement compiled from the database for kind 1. Kind 0
 * passes every read, bind, reset and close straight to the processor, and its step also updates
 * the connection's WAL flag from the returned row. Kind 1 checks that it is open before binding or
 * executing, runs the statement once per step and never yields a row, so its column reads end in a
 * no-row exception.
 */
package unnamed;

import java.io.IOException;

public final class StatementWrapper extends AbstractSqlStatement {
  /**
   * StatementProcessor for kind 0 and PreparedStatement for kind 1; each method casts it according
   * to kind.
   */
  public final AutoCloseable delegate;
  public final int kind;

  public StatementWrapper(Database database, String sql, StatementProcessor delegate) {
    super(database, sql);
    this.kind = 0;
    this.delegate = delegate;
  }

  public StatementWrapper(Database database, String sql) {
    super(database, sql);
    this.kind = 1;
    // Kind 1 compiles the sql on the given database at construction, and close() later closes that
    // compiled statement.
    this.delegate = database.compileStatement(sql);
  }

  @Override
  public final boolean step() {
    switch (this.kind) {
      case 0:
        StatementProcessor statementProcessor = (StatementProcessor)this.delegate;
        boolean result = statementProcessor.step();
        // No row means no journal mode to read, so the WAL flag stays as it was.
        if (!result) {
          return false;
        }
        // The first column reports the journal mode in effect.
        boolean isWal = statementProcessor.getString(0).equalsIgnoreCase("wal");
        // The connection's WAL flag is reset on every step that yields a row. It is enabled only
        // when column 0
        // matches "wal" in any letter case, and every other mode disables it.
        Database database = this.connection;
        if (isWal) {
          database.markWalEnabled();
          return result;
        }
        database.markWalDisabled();
        return result;
    }
    // Kind 1 runs the statement once after the open check and returns false, so a step loop ends
    // after one execution.
    this.ensureOpen();
    ((PreparedStatement)this.delegate).execute();
    return false;
  }

  @Override
  public final byte[] getBlob(int index) {
    switch (this.kind) {
      case 0:
        return ((StatementProcessor)this.delegate).getBlob(index);
    }
    // Kind 1 never has a row: after the open check the call ends in an exception, either from
    // _createException or from the throw that follows.
    this.ensureOpen();
    AbstractStatement._createException(21, "no row");
    throw null;
  }

  @Override
  public boolean getBoolean() {
    switch (this.kind) {
      case 0:
        return ((StatementProcessor)this.delegate).getBoolean();
    }
    // Kind 1 defers to the base class getBoolean.
    return super.getBoolean();
  }

  @Override
  public final void close() throws IOException {
    // Kind 0 closes the processor without setting closed; kind 1 closes the compiled statement and
    // then sets closed.
    switch (this.kind) {
      case 0:
        ((StatementProcessor)this.delegate).close();
        return;
    }
    ((PreparedStatement)this.delegate).close();
    this.closed = true;
  }

  @Override
  public final int getColumnCount() {
    switch (this.kind) {
      case 0:
        return ((StatementProcessor)this.delegate).getColumnCount();
    }
    this.ensureOpen();
    // Zero columns matches kind 1 never yielding a row.
    return 0;
  }

  @Override
  public final String getColumnName(int index) {
    switch (this.kind) {
      case 0:
        return ((StatementProcessor)this.delegate).getColumnName(index);
    }
    this.ensureOpen();
    // Same no-row outcome as getBlob for kind 1.
    AbstractStatement._createException(21, "no row");
    throw null;
  }

  @Override
  public final long getLong(int index) {
    switch (this.kind) {
      case 0:
        return ((StatementProcessor)this.delegate).getLong(index);
    }
    this.ensureOpen();
    AbstractStatement._createException(21, "no row");
    throw null;
  }

  @Override
  public final boolean isNull(int index) {
    switch (this.kind) {
      case 0:
        return ((StatementProcessor)this.delegate).isNull(index);
    }
    this.ensureOpen();
    AbstractStatement._createException(21, "no row");
    throw null;
  }

  @Override
  public final String getString(int index) {
    switch (this.kind) {
      case 0:
        return ((StatementProcessor)this.delegate).getString(index);
    }
    this.ensureOpen();
    AbstractStatement._createException(21, "no row");
    throw null;
  }

  @Override
  public final void bindBlob(int index, byte[] value) {
    switch (this.kind) {
      default: {
        // Kind 1 binds after an open check, while kind 0 forwards to the processor without one;
        // the other bind methods follow the same split.
        this.ensureOpen();
        ((PreparedStatement)this.delegate).bindBlob(index, value);
        return;
      }
      case 0:
    }
    ((StatementProcessor)this.delegate).bindBlob(index, value);
  }

  @Override
  public final void bindLong(int index, long value) {
    switch (this.kind) {
      case 0:
        ((StatementProcessor)this.delegate).bindLong(index, value);
        return;
    }
    this.ensureOpen();
    ((PreparedStatement)this.delegate).bindLong(index, value);
  }

  @Override
  public final void bindNull(int index) {
    switch (this.kind) {
      case 0:
        ((StatementProcessor)this.delegate).bindNull(index);
        return;
    }
    this.ensureOpen();
    ((PreparedStatement)this.delegate).bindNull(index);
  }

  @Override
  public final void bindString(int index, String value) {
    switch (this.kind) {
      default: {
        this.ensureOpen();
        ((PreparedStatement)this.delegate).bindString(index, value);
        return;
      }
      case 0:
    }
    ((StatementProcessor)this.delegate).bindString(index, value);
  }

  @Override
  public final void clearBindings() {
    switch (this.kind) {
      case 0:
        ((StatementProcessor)this.delegate).clearBindings();
        return;
    }
    this.ensureOpen();
    ((PreparedStatement)this.delegate).clearBindings();
  }

  @Override
  public void reset() {
    switch (this.kind) {
      case 0:
        ((StatementProcessor)this.delegate).reset();
        return;
    }
    // Kind 1 uses the base class reset.
    super.reset();
  }
}
