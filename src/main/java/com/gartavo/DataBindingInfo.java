/*
 * Empty class with no fields or methods.
 */
package com.gartavo;

public class DataBindingInfo {
}
