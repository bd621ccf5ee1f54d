package com.calmedor.weightrecord;

/**
 * Variable ids of the data binding layouts. The Impl classes set their variables by number; only
 * _all, which marks every variable dirty, is named in the code.
 */
public class BR {
  public static final int _all = 0;
}
