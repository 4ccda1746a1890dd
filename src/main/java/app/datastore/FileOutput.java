/*
 * Passes writes and flushes through to a FileOutputStream but ignores close, so closing this
 * wrapper leaves the underlying stream open for whoever owns it.
 */
package app.datastore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import runtime.Intrinsics;

public final class FileOutput extends OutputStream {
  public final FileOutputStream stream;

  public FileOutput(FileOutputStream fileOutputStream) {
    this.stream = fileOutputStream;
  }

  public final void close() {
  }

  public final void flush() throws IOException {
      this.stream.flush();
  }

  public final void write(int i) throws IOException {
      this.stream.write(i);
  }

  public final void write(byte[] bArr, int i, int i2) throws IOException {
      Intrinsics.checkNotNullParameter("bytes", bArr);
      this.stream.write(bArr, i, i2);
  }

  public final void write(byte[] bArr) throws IOException {
      Intrinsics.checkNotNullParameter("b", bArr);
      this.stream.write(bArr);
  }
}
