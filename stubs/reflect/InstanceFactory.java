// Stand-in for a JSON library's instance factory: creates the collection a value is read into.
package reflect;

public interface InstanceFactory {
	Object createEnumSet();
}
