// Stand-in for a component library's factory: builds a component from a container.
package components;

import androidx.appcompat.widget.l2_2;

public interface Registrar {
	Object create(l2_2 container);
}
