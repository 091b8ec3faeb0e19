// Stand-in for a type descriptor (typeinfo.TypeDescriptor): the served kotlin KType.
package typeinfo

typealias TypeDescriptor = kotlin.reflect.KType
