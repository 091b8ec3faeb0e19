// Stand-in for a library service interface: the factories BaseViewUtils.loadCoroutineServices lists.
package factory;

public interface ServiceFactory {
}
