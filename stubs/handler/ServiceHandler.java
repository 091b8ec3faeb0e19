// Stand-in for a library service interface: the handlers BaseViewUtils.loadServiceHandlers lists.
package handler;

public interface ServiceHandler {
}
