/*
 * Declares an empty public class with no fields or methods.
 */
package net.valnetra.bigfilefinder;

public class DataBindingInfo {
}
