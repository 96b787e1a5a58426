/*
 * Stand-in for ksoap2-android's KvmSerializable: an object written as one child element per
 * property, in index order, named and namespaced by getPropertyInfo.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
