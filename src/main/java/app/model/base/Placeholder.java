/*
 * An empty class with no members or behaviour of its own.
 */
package app.model.base;

public class Placeholder {}
