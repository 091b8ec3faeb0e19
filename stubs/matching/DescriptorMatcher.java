// Stand-in for a library matcher: tells whether a descriptor matches.
package matching;

import descriptors.Descriptor;

public interface DescriptorMatcher {
	boolean matches(Descriptor descriptor);
}
