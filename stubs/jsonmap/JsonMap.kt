// Stand-in for jsonmap.JsonMap: the name under which callers cast the object maps that Gson builds
// when it reads JSON into Map<String, Object>, which are Gson's LinkedTreeMap.
package jsonmap

typealias JsonMap = com.google.gson.internal.LinkedTreeMap<String, Any?>
