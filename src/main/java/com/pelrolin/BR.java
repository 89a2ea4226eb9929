/*
 * Declares one binding-property id, _all, which DataBinderMapperImpl names.
 */
package com.pelrolin;

public class BR {
  public static final int _all = 0;
}
