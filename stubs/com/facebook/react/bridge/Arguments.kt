// Stand-in for React Native's bridge maps and arrays: they hold and give back what is put in them.
package com.facebook.react.bridge

interface ReadableMap {
  fun hasKey(name: String): Boolean

  fun getString(name: String): String?

  fun getInt(name: String): Int

  fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
  fun putString(key: String, value: String?)

  fun putInt(key: String, value: Int)

  fun putBoolean(key: String, value: Boolean)

  fun putDouble(key: String, value: Double)

  fun putArray(key: String, value: ReadableArray?)
}

interface ReadableArray {
  fun size(): Int

  fun getString(index: Int): String?

  fun toArrayList(): ArrayList<Any?>
}

interface WritableArray : ReadableArray {
  fun pushString(value: String?)

  fun pushMap(map: ReadableMap?)
}

private fun plain(value: Any?): Any? = when (value) {
  is ReadableMap -> value.toHashMap()
  is ReadableArray -> value.toArrayList()
  else -> value
}

class JavaOnlyMap : WritableMap {
  private val values = LinkedHashMap<String, Any?>()

  override fun hasKey(name: String) = values.containsKey(name)
  override fun getString(name: String) = values[name] as String?
  override fun getInt(name: String) = (values[name] as Number).toInt()
  override fun toHashMap() = values.mapValuesTo(HashMap()) { plain(it.value) }
  override fun putString(key: String, value: String?) { values[key] = value }
  override fun putInt(key: String, value: Int) { values[key] = value }
  override fun putBoolean(key: String, value: Boolean) { values[key] = value }
  override fun putDouble(key: String, value: Double) { values[key] = value }
  override fun putArray(key: String, value: ReadableArray?) { values[key] = value }
  override fun toString() = values.toString()
}

class JavaOnlyArray : WritableArray {
  private val values = ArrayList<Any?>()

  override fun size() = values.size
  override fun getString(index: Int) = values[index] as String?
  override fun toArrayList() = values.mapTo(ArrayList()) { plain(it) }
  override fun pushString(value: String?) { values.add(value) }
  override fun pushMap(map: ReadableMap?) { values.add(map) }
  override fun toString() = values.toString()
}

/**
 * createMap and createArray give JavaOnlyMap and JavaOnlyArray here, unlike React Native, where
 * they give WritableNativeMap and WritableNativeArray.
 */
object Arguments {
  @JvmStatic
  fun createMap(): WritableMap = JavaOnlyMap()

  @JvmStatic
  fun createArray(): WritableArray = JavaOnlyArray()
}
