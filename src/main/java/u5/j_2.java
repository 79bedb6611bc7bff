package u5;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

import s5.l_2;
import s5.m_2;
import s5.t_2;

import v5.n_2;

/**
 * Adapts between l_2 values and the reader and writer types, and lets any Appendable serve as a
 * Writer.
 */
public final class j_2 {

  public static l_2 a(y5.a_2 reader) {
    // Cleared only once v0() returns, so an EOFException from v0() itself counts as empty input,
    // while one raised later during parsing is thrown as t_2.
    boolean isEmpty = true;

    try {
      reader.v0();
      isEmpty = false;
      return n_2.X.b(reader);
    } catch(EOFException e) {
      // an input that ends before any token reads as null
      if(!isEmpty) {
        throw new t_2(e);
      }
      return s5.n_2.a;
    } catch(y5.d_2 e) {
      throw new t_2(e);
    } catch(IOException e) {
      throw new m_2(e);
    } catch(NumberFormatException e) {
      throw new t_2(e);
    }
  }

  public static void b(l_2 obj, y5.c_2 output) throws IOException {
    n_2.X.d(output, obj);
  }

  public static Writer c(Appendable appendable) {
    // A Writer is returned as is, and anything else is wrapped.
    return (appendable instanceof Writer) ? (Writer) appendable : new a_2(appendable);
  }

  /**
   * flush and close do nothing, so closing this wrapper leaves the target open.
   */
  private static final class a_2 extends Writer {

    // reused view over the array passed to write(char[], int, int)
    private final a_3 n = new a_3();
    private final Appendable m;

    a_2(Appendable target) {
      this.m = target;
    }

    @Override
    public void write(char[] sender, int offset, int position) throws IOException {
      // The one view is pointed at each new array instead of allocating a new one per call.
      n.m = sender;
      // The third argument is a count, so the end index is offset plus it, e.g. offset 2 and count
      // 3 give chars 2 to 4.
      m.append(n, offset, offset + position);
    }

    @Override
    public void write(int arg) throws IOException {
      m.append((char) arg);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    static class a_3 implements CharSequence {

      char[] m;

      public int length() {
        // This is the whole array's length, not the written window, and append's start and end
        // limit the copy.
        return m.length;
      }


      public char charAt(int position) {
        return m[position];
      }


      public CharSequence subSequence(int start, int end) {
        return new String(m, start, end - start);
      }
    }
  }

}
