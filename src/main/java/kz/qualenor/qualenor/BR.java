/*
 * Gives each bindable property name a fixed integer id, with 0 used for _all.
 */
package kz.qualenor.qualenor;

public class BR {
  public static final int _all = 0;
  public static final int chat = 1;
  public static final int order = 3;
  public static final int response = 2;
}
