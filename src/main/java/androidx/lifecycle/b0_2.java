package androidx.lifecycle;

/**
 * Posts from j are applied on another thread; i sets the value directly and dispatches it.
 */
public class b0_2 extends z_2 {
    @Override
    public void i(Object value) {
        z_2.a("setValue");
        this.g++;
        this.e = value;
        c(null);
    }

    public final void j(Object value) {
        boolean postTask;
        synchronized (this.a) {
            // Only a post that finds the slot holding the k marker schedules a task; later posts
            // just overwrite the value.
            postTask = this.f == z_2.k;
            this.f = value;
        }
        if (postTask) {
            m.b_2.R0().S0(this.j);
        }
    }
}
