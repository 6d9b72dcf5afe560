/*
 * Empty class with no fields, methods or behavior.
 */
package app.misc.placeholder;

public class PlaceholderHolder {}
