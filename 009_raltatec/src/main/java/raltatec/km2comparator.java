/*
 * Orders km2 objects by ascending wert, returning -1, 0 or 1, so equal square numbers compare as
 * the same key.
 */
package raltatec;

import java.util.Comparator;

/**
 * ordnet km2 nach ihrem Wert
 */
public class km2comparator implements Comparator
{
  @Override
  public int compare(Object a, Object b)
  {
    if (((km2)a).wert < ((km2)b).wert) return -1;
    else if (((km2)a).wert == ((km2)b).wert) return 0;
    return 1;
  }
}
