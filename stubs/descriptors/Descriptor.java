// Stand-in for a library descriptor: a named item a DescriptorMatcher tests.
package descriptors;

public class Descriptor {
	public final String name;

	public Descriptor(String name) {
		this.name = name;
	}
}
