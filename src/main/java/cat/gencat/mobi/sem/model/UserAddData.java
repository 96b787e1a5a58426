/*
 * Adds no members, so it behaves exactly as StaticLink under another type name.
 */
package cat.gencat.mobi.sem.model;

public class UserAddData extends StaticLink {

}
