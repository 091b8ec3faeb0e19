package androidx.lifecycle;

public abstract class y_2 {
    public boolean d;
    public final z_2 f;
    public int e;
    public final c0_2 c;

    public y_2(z_2 liveData, c0_2 observer) {
        this.f = liveData;
        this.e = -1;
        this.c = observer;
    }

    public final void a(boolean active) {
        // A repeated call with the same state does nothing, so the count cannot drift.
        if (active == this.d) {
            return;
        }
        this.d = active;
        int delta = active ? 1 : -1;
        z_2 liveData = this.f;
        int previous = liveData.c;
        liveData.c = delta + previous;
        // The d flag keeps calls made from inside f or g from starting a second loop; they only
        // change the count, and this loop picks that up. For example, if the count goes from 0 to
        // 1, f runs; if f drops it back to 0, the next pass sees that and runs g.
        if (!liveData.d) {
            liveData.d = true;
            while (true) {
                try {
                    int current = liveData.c;
                    if (previous == current) {
                        break;
                    }
                    boolean becameInactive = previous > 0 && current == 0;
                    boolean becameActive = previous == 0 && current > 0;
                    if (becameActive) {
                        liveData.f();
                    } else if (becameInactive) {
                        liveData.g();
                    }
                    previous = current;
                } catch (Throwable th) {
                    // Clear the flag on failure so later calls can run the loop again.
                    liveData.d = false;
                    throw th;
                }
            }
            liveData.d = false;
        }
        if (this.d) {
            liveData.c(this);
        }
    }

    public void b() {
    }

    public boolean c(t_2 owner) {
        return false;
    }

    public abstract boolean d();
}
