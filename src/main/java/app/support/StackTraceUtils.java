/*
 * Turns a throwable and its chain of causes into one string. buildCauseTrace follows getCause into
 * a list, outermost first, then writes the list from the deepest cause outward. Each entry is the
 * throwable's toString, prefixed with " Caused by: " except for the deepest, followed by its frame
 * lines from getStackTraceLines minus the trailing frames it shares with its wrapper. Every line
 * ends with the system line separator.
 */
package app.support;

import app.util.text.format.LogMessageBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class StackTraceUtils {
  public static final String lineSeparator = System.getProperty("line.separator");

  public static String buildCauseTrace(Throwable throwable) {
    ArrayList causeList = new ArrayList();
    Throwable current = throwable;

    // Stops at null or at a throwable already in the list, so a cyclic cause chain ends. throwable
    // must not be null: otherwise the list is empty and get(-1) throws.
    while (current != null && !causeList.contains(current)) {
      causeList.add(current);
      current = current.getCause();
    }

    int size = causeList.size();
    ArrayList arrayList = new ArrayList();
    int lastIndex = size - 1;
    int index = lastIndex;
    List stackTraceLines = getStackTraceLines((Throwable) causeList.get(index));

    while (index >= 0) {
      List stackTraceLines2;
      if (index != 0) {
        stackTraceLines2 = getStackTraceLines((Throwable) causeList.get(index - 1));
        // drop the trailing frames this cause shares with the exception wrapping it
        int size2 = stackTraceLines.size() - 1;
        int size3 = stackTraceLines2.size() - 1;
        // Frames are matched position by position from the end, and the scan continues past a
        // mismatch. For an inner trace [a,b,c] against an outer [x,b,c], it removes c and b and
        // keeps a.
        while (true) {
          if (size2 < 0 || size3 < 0) {
            break;
          }
          if (((String) stackTraceLines.get(size2)).equals((String) stackTraceLines2.get(size3))) {
            stackTraceLines.remove(size2);
          }
          size2--;
          size3--;
        }
      } else {
        stackTraceLines2 = stackTraceLines;
      }

      if (index == lastIndex) {
        arrayList.add(causeList.get(index).toString());
      } else {
        arrayList.add(LogMessageBuilder
            .newBuilderWith(" Caused by: ")
            .append(causeList.get(index).toString()).toString());
      }

      arrayList.addAll(stackTraceLines);
      index--;
      stackTraceLines = stackTraceLines2;
    }

    StringBuilder stringBuilder = new StringBuilder();
    Iterator iterator = arrayList.iterator();

    while (iterator.hasNext()) {
      stringBuilder.append((String) iterator.next());
      stringBuilder.append(lineSeparator);
    }

    return stringBuilder.toString();
  }

  public static List<String> getStackTraceLines(Throwable th) {
    StringWriter stringWriter = new StringWriter();
    th.printStackTrace(new PrintWriter(stringWriter, true));
    StringTokenizer stringTokenizer =
        new StringTokenizer(stringWriter.toString(), lineSeparator);
    ArrayList arrayList = new ArrayList();
    boolean isStack = false;

    while (stringTokenizer.hasMoreTokens()) {
      String line = stringTokenizer.nextToken();
      // A line counts as a frame when everything before its first "at" is blank. After the first
      // frame, any other line, such as a "Caused by:" or "... n more" line, ends the scan, so only
      // the throwable's own frames are returned.
      int indexOf = line.indexOf("at");
      if (indexOf != -1 && line.substring(0, indexOf).trim().isEmpty()) {
        arrayList.add(line);
        isStack = true;
      } else if (isStack) {
        break;
      }
    }

    return arrayList;
  }
}
