/*
 * Wraps an SQLiteStatement and forwards each call to it unchanged, except close. close never
 * closes the wrapped statement; it resets it and clears its bindings, so the same statement can be
 * stepped again with new values.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

public final class ForwardingCursor implements SQLiteStatement {
  public final SQLiteStatement delegate;

  public ForwardingCursor(SQLiteStatement delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean step() {
    return delegate.step();
  }

  @Override
  public void bindText(int index, String value) {
    delegate.bindText(index, value);
  }

  @Override
  public boolean isReadOnly() {
    return delegate.isReadOnly();
  }

  @Override
  public void close() {
    // Readies the delegate for reuse. After this, step starts again from the first row and every
    // parameter reads as NULL.
    SQLiteStatement delegate = this.delegate;
    delegate.reset();
    delegate.clearBindings();
  }

  @Override
  public void bindLong(int index, long value) {
    delegate.bindLong(index, value);
  }

  @Override
  public byte[] getBlob(int index) {
    return delegate.getBlob(index);
  }

  @Override
  public int getColumnCount() {
    return delegate.getColumnCount();
  }

  @Override
  public String getColumnName(int i) {
    return delegate.getColumnName(i);
  }

  @Override
  public long getLong(int index) {
    return delegate.getLong(index);
  }

  @Override
  public void bindBlob(int index, byte[] value) {
    delegate.bindBlob(index, value);
  }

  @Override
  public boolean isNull(int i) {
    return delegate.isNull(i);
  }

  @Override
  public void bindNull(int i) {
    delegate.bindNull(i);
  }

  @Override
  public void clearBindings() {
    delegate.clearBindings();
  }

  @Override
  public void reset() {
    delegate.reset();
  }

  @Override
  public String getText(int i) {
    return delegate.getText(i);
  }

}
