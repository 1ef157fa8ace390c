/*
 * Plain mutable holder pairing a list position and a count with a selected flag.
 */
package ads;

public class SelectionInfo {
  public int position;
  public int count;
  public boolean selected;
}
