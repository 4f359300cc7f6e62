/*
 * Public final class with no members and no behavior.
 */
package cz.obteren._library;

public final class EmptyHolder {

}
