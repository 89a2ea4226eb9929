/*
 * Declares an empty class with no members or behavior.
 */
package com.pelrolin;

public class DataBindingInfo {
}
