package c.a.a.f0.h0

import org.json.JSONObject

/**
 * Value type of a flag item; getObjectType gives the type of a user attribute value.
 */
enum class FlagType {
    BOOLEAN,
    INTEGER,
    LONG,
    FLOAT,
    DOUBLE,
    STRING,
    JSON;

    companion object {
        fun getObjectType(value: Any?): FlagType = when (value) {
            is Boolean -> BOOLEAN
            is Int -> INTEGER
            is Long -> LONG
            is Float -> FLOAT
            is Double -> DOUBLE
            is JSONObject -> JSON
            else -> STRING
        }
    }
}
