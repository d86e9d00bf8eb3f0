/*
 * Resolves every list to the same stored value; equality and hashing follow it.
 */
package unnamed

class FixedValueResolver(@JvmField val value: ResolvedValue) : ValueResolver() {
    override fun resolve(list: List<*>): ResolvedValue = value
    override fun equals(other: Any?): Boolean = other is FixedValueResolver && other.value == value
    override fun hashCode(): Int = value.hashCode()
}
