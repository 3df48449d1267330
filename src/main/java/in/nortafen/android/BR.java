/*
 * Integer ids for data-binding variables, matched by name in DataBinderMapperImpl's reverse
 * lookup.
 */
package in.nortafen.android;

public class BR {
  public static final int _all = 0;

  public static final int login = 1;

  public static final int vm = 2;
}
