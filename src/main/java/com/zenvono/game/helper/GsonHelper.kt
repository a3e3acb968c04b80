/*
 * Builds one shared Gson that reads and writes only @Expose fields and, when reading, turns JSON
 * null into a default value for primitive fields, strings and lists. GsonTypeAdapterFactory picks
 * the first adapter whose matches accepts the requested raw class. It wraps that adapter in
 * DeserializerTypeAdapter, which parses the whole element and hands it over. Writing skips this
 * factory and uses Gson's next adapter for the type. Nested reads, including list elements, go
 * back through the same shared gson.
 */
package com.zenvono.game.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Gson whose adapters turn JSON null into default values for primitives, strings and lists.
 */
object GsonHelper {

    /**
     * Must stay above gson because object properties initialize in declaration order. createGson
     * registers this factory, so declaring gson first would make it see adapterFactory while it is
     * still null.
     */
    val adapterFactory = GsonTypeAdapterFactory()

    val gson = createGson()

    fun createGson(): Gson {
        val gsonBuilder = GsonBuilder()
        return gsonBuilder
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapterFactory(adapterFactory)
                .create()
    }

    interface GsonMatch {
        fun matches(type: Class<*>): Boolean
    }

    class GsonTypeAdapterFactory : TypeAdapterFactory {

        /**
         * Order matters because create takes the first match. The primitive checks use the TYPE
         * classes, so they match only unboxed fields. A Kotlin Int compiles to int and gets
         * IntAdapter, while an Int? is Integer, falls through to Gson's own handling and keeps
         * null.
         */
        private val adapters = arrayOf(BooleanAdapter(), CharAdapter(), ShortAdapter(),
                IntAdapter(), FloatAdapter(), LongAdapter(), DoubleAdapter(), StringAdapter(),
                ListAdapter())

        /**
         * Returning null for unmatched types lets Gson try its next factory. Every element of
         * adapters must implement both GsonMatch and JsonDeserializer, or the casts fail.
         */
        override fun <T> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? = adapters
                .find { (it as GsonMatch).matches(type.rawType) }
                ?.let { DeserializerTypeAdapter(it as JsonDeserializer<T>, type) }
    }

    internal class DeserializerTypeAdapter<T>(private val deserializer: JsonDeserializer<T>, private val typeToken: TypeToken<T>) : TypeAdapter<T>() {

        private val context = GsonContext()

        /**
         * Streams.parse reads the full value and gives a JSON null token as JsonNull, so each
         * adapter's isJsonNull branch supplies the default. Example: {"count": null} read into an
         * int field yields 0.
         */
        override fun read(reader: JsonReader?): T = Streams.parse(reader).let { deserializer.deserialize(it, typeToken.type, context) }


        override fun write(out: JsonWriter, source: T) {
            // getDelegateAdapter skips adapterFactory, so output is Gson's usual form for the
            // type. Asking for the adapter through this factory again would return this same
            // adapter and recurse.
            gson.getDelegateAdapter(adapterFactory, typeToken).write(out, source)
        }
    }

    /**
     * Passed to the adapters as their context; it forwards to the shared gson, so anything decoded
     * through it also passes through this factory.
     */
    private class GsonContext : JsonDeserializationContext, JsonSerializationContext {
        override fun <T : Any?> deserialize(json: JsonElement?, typeOfT: Type?): T = gson.fromJson(json, typeOfT)

        override fun serialize(src: Any?): JsonElement = gson.toJsonTree(src)

        override fun serialize(src: Any?, typeOfSrc: Type?): JsonElement = gson.toJsonTree(src, typeOfSrc)
    }

    class BooleanAdapter : GsonMatch, JsonDeserializer<Boolean> {
        override fun matches(type: Class<*>): Boolean {
            return java.lang.Boolean.TYPE.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : Boolean = if (json!!.isJsonNull) false else json.asBoolean
    }

    class CharAdapter : GsonMatch, JsonDeserializer<Char> {
        override fun matches(type: Class<*>): Boolean {
            return java.lang.Character.TYPE.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : Char = if (json!!.isJsonNull) '\u0000' else json.asCharacter
    }

    class ShortAdapter : GsonMatch, JsonDeserializer<Short> {
        override fun matches(type: Class<*>): Boolean {
            return java.lang.Short.TYPE.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : Short = if (json!!.isJsonNull) 0 else json.asShort

    }

    class IntAdapter : GsonMatch, JsonDeserializer<Int> {
        override fun matches(type: Class<*>): Boolean {
            return java.lang.Integer.TYPE.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : Int = if (json!!.isJsonNull) 0 else json.asInt

    }

    class FloatAdapter : GsonMatch, JsonDeserializer<Float> {
        override fun matches(type: Class<*>): Boolean {
            return java.lang.Float.TYPE.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : Float = if (json!!.isJsonNull) 0f else json.asFloat

    }

    class LongAdapter : GsonMatch, JsonDeserializer<Long> {
        override fun matches(type: Class<*>): Boolean {
            return java.lang.Long.TYPE.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : Long = if (json!!.isJsonNull) 0L else json.asLong

    }

    class DoubleAdapter : GsonMatch, JsonDeserializer<Double> {
        override fun matches(type: Class<*>): Boolean {
            return java.lang.Double.TYPE.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : Double = if (json!!.isJsonNull) 0.0 else json.asDouble

    }

    class StringAdapter : GsonMatch, JsonDeserializer<String> {
        override fun matches(type: Class<*>): Boolean {
            // String is final, so this matches only String itself.
            return String::class.java.isAssignableFrom(type)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?)
                : String = if (json!!.isJsonNull) "" else json.asString

    }

    class ListAdapter : GsonMatch, JsonDeserializer<List<Any?>> {
        override fun matches(type: Class<*>) = List::class.java.isAssignableFrom(type)

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): List<Any?> =
                if (json!!.isJsonNull || !json.isJsonArray) mutableListOf<Any?>()
                else mutableListOf<Any?>().apply {
                    json.asJsonArray.forEach {
                        // Needs a parameterized declared type such as List<Foo>. A raw List fails
                        // this cast, but only once the array has an element. The first type
                        // argument decides how each element is decoded.
                        val type = ParameterizedType::class.java.cast(typeOfT)
                        val pt = type.actualTypeArguments[0]
                        add(gson.fromJson(it, pt))
                    }
                }
    }
}
