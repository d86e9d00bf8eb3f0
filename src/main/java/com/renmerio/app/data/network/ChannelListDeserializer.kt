package com.renmerio.app.data.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.renmerio.app.data.model.Channel
import java.lang.reflect.Type

/**
 * Reads an event's channelsData, sent either as a JSON array or as a string holding one.
 */
class ChannelListDeserializer : JsonDeserializer<List<Channel>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Channel> {
        // A string value is parsed again as JSON. For example, the string "[{...}]" becomes that
        // array.
        val array = if (json.isJsonPrimitive) JsonParser.parseString(json.asString) else json
        // An object, or a string that is not an array, gives an empty list instead of an error.
        if (!array.isJsonArray) return emptyList()
        return array.asJsonArray.map { context.deserialize<Channel>(it, Channel::class.java) }
    }
}
