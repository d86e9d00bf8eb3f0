/*
 * Finds a KSerializer for a class by reflection, trying sources in a fixed order and returning the
 * first hit. An enum with neither Serializable nor Polymorphic gets an EnumSerializer built from
 * its constants. Otherwise the order is a serializer method on the Companion field, then
 * serializer() on a static INSTANCE field for classes outside java. and kotlin., then a companion
 * class annotated NamedCompanion, then the INSTANCE of a nested $serializer class. A polymorphic
 * class without that nested serializer gets a PolymorphicSerializer, and null means nothing
 * matched.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

public fun serializerOf(kClass: KClass<*>, vararg typeArgSerializers: KSerializer<*>): KSerializer<*>? {
    val clazz = kClass.java
    // An enum carrying either annotation skips this branch and goes through the lookups below
    // instead.
    if (clazz.isEnum &&
        clazz.getAnnotation(Serializable::class.java) == null &&
        clazz.getAnnotation(Polymorphic::class.java) == null) {
        return EnumSerializer(clazz.canonicalName!!, clazz.enumConstants as Array<Enum<*>>)
    }

    // Serializer provided by the default companion object
    val companionObject = try {
        // Any failure here, such as no Companion field, is caught and treated as having no
        // companion.
        val companionField = clazz.getDeclaredField("Companion").apply { isAccessible = true }
        companionField.get(null)
    } catch (t: Throwable) {
        null
    }
    companionObject?.findSerializerMethod(*typeArgSerializers)?.let { return it }

    val canonicalName = clazz.canonicalName
    // java. and kotlin. classes never reach this lookup; the INSTANCE field must be static and
    // typed as the class itself.
    if (canonicalName != null && !canonicalName.startsWith("java.") && !canonicalName.startsWith("kotlin.")) {
        clazz.declaredFields
                .singleOrNull { it.name == "INSTANCE" && it.type == clazz && Modifier.isStatic(it.modifiers) }
                ?.apply {
                    // Only a public serializer() with no parameters whose declared return type is
                    // exactly KSerializer matches; a narrower return type is skipped.
                    val instance = get(null)
                    (clazz.methods
                            .singleOrNull { it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == KSerializer::class.java }
                            ?.invoke(instance) as? KSerializer<*>)
                            ?.let { return it }
                }
    }

    // Companion object with its own name, marked by an annotation
    clazz.declaredClasses.find {
        it.getAnnotation(NamedCompanion::class.java) != null
    }?.let { companion ->
        val companionName = companion.simpleName
        val namedCompanionObject = try {
            val companionField = clazz.getDeclaredField(companionName).apply { isAccessible = true }
            companionField.get(null)
        } catch (t: Throwable) {
            null
        }
        namedCompanionObject?.findSerializerMethod(*typeArgSerializers)?.let { return it }
    }

    // A missing $serializer class yields null through the ?. chain, and a missing INSTANCE field
    // is caught, so both leave fallback null.
    var fallback: KSerializer<*>? = null
    try {
        // Try to find a nested class called $serializer
        fallback = clazz.declaredClasses
                .singleOrNull { it.simpleName == "\$serializer" }
                ?.getField("INSTANCE")
                ?.get(null) as? KSerializer<*>
    } catch (e: NoSuchFieldException) {
        // Fallback serializer not found
    }
    // PolymorphicSerializer is used only when no $serializer was found and the class is marked
    // Polymorphic or names PolymorphicSerializer in Serializable's with.
    if (fallback == null && (clazz.getAnnotation(Polymorphic::class.java) != null ||
            clazz.getAnnotation(Serializable::class.java)?.with == PolymorphicSerializer::class)) {
        return PolymorphicSerializer(clazz.kotlin)
    }
    return fallback
}

/**
 * getDeclaredMethod looks only at methods declared on the receiver's own class, not inherited
 * ones.
 */
public fun Any.findSerializerMethod(vararg typeArgSerializers: KSerializer<*>): KSerializer<*>? {
    try {
        // One KSerializer parameter per entry in typeArgSerializers. For example, two type-argument
        // serializers look up serializer(KSerializer, KSerializer).
        return this.javaClass.getDeclaredMethod(
                "serializer",
                *(Array(typeArgSerializers.size) { KSerializer::class.java })
        ).invoke(this, *typeArgSerializers) as? KSerializer<*>
    } catch (e: NoSuchMethodException) {
        // No serializer method on this object
    } catch (e: InvocationTargetException) {
        // Rethrows the exception raised inside serializer() wrapped afresh, keeping the cause's
        // message or else the outer one; other reflection errors propagate as they are.
        val cause = e.cause
        if (cause != null)
            throw InvocationTargetException(cause, cause.message ?: e.message)
        throw e
    }
    return null
}
