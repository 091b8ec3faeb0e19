/*
 * An empty class whose two constructors do nothing; the int argument is ignored.
 */
package app.io;

public class Stub {
    public Stub() {}
    public Stub(int x) {}
}
