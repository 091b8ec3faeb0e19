// Stand-in for the components the registrar stand-ins build: the component's name and the dependency it
// took from the container.
package components;

public final class Built {
	public final String name;
	public final Object dependency;

	public Built(String name, Object dependency) {
		this.name = name;
		this.dependency = dependency;
	}
}
