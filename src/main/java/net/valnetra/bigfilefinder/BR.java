/*
 * Integer ids for bindable variable names, matching the names that DataBinderMapperImpl returns.
 */
package net.valnetra.bigfilefinder;

public class BR {
  public static final int _all = 0;
  public static final int dirItem = 1;
  public static final int result = 2;
  public static final int dirPath = 3;
}
