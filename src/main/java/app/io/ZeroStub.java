/*
 * Always passes zero to IntBase, ignoring any int given to the constructor.
 */
package app.io;

public class ZeroStub extends IntBase {
    public ZeroStub() { super(0); }
    public ZeroStub(int x) { super(0); }
}
