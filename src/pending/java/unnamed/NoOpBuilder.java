/*
 * A RecordBuilder that discards everything. Each setter, flush and reset returns this same
 * instance without storing its argument, so chained calls keep working. snapshot returns null,
 * isRecording returns false and isClosed returns true. The empty synchronized blocks only acquire
 * and release this object's monitor before the constant result is returned.
 */
package unnamed;

public final class NoOpBuilder implements RecordBuilder {
  @Override
  public RecordBuilder setTag(String tag) {
    return this;
  }

  @Override
  public RecordBuilder setMessage(String message) {
    return this;
  }

  @Override
  public RecordBuilder setContext(RecordContext context) {
    return this;
  }

  @Override
  public RecordBuilder setOutput(String output) {
    return this;
  }

  @Override
  public RecordBuilder setCount(int num) {
    return this;
  }

  @Override
  public RecordBuilder flush() {
    return this;
  }

  @Override
  public RecordBuilder reset() {
    return this;
  }

  @Override
  public RecordBuilder setThrowable(Throwable throwable) {
    return this;
  }

  @Override
  public RecordBuilder setSource(Context3 source) {
    return this;
  }

  @Override
  public RecordBuilder setLevel(int level) {
    return this;
  }

  @Override
  public RecordBuilder setVerbose(boolean verbose) {
    return this;
  }

  @Override
  public RecordSnapshot snapshot() {
    synchronized (this) {}
    return null;
  }

  @Override
  public boolean isRecording() {
    synchronized (this) {}
    return false;
  }

  @Override
  public boolean isClosed() {
    synchronized (this) {}
    return true;
  }
}
