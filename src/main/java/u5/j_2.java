package u5;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

/**
 * Adapts between JsonElement values and the reader and writer types, and lets any Appendable
 * serve as a Writer.
 */
public final class j_2 {

  public static JsonElement a(JsonReader reader) {
    // Cleared only once peek() returns, so an EOFException from peek() itself counts as empty
    // input, while one raised later during parsing is thrown as JsonSyntaxException.
    boolean isEmpty = true;

    try {
      reader.peek();
      isEmpty = false;
      return TypeAdapters.JSON_ELEMENT.read(reader);
    } catch(EOFException e) {
      // an input that ends before any token reads as null
      if(!isEmpty) {
        throw new JsonSyntaxException(e);
      }
      return JsonNull.INSTANCE;
    } catch(MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch(IOException e) {
      throw new JsonIOException(e);
    } catch(NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  public static void b(JsonElement obj, JsonWriter output) throws IOException {
    TypeAdapters.JSON_ELEMENT.write(output, obj);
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
