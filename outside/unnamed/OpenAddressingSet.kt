package unnamed

import kotlin.math.max

/**
 * Open-addressing set with one state byte per slot, eight slots per Long. A value at slot i sits
 * at the same index in the element array. Indices wrap with `and cap`, so the capacity must be all
 * ones in binary.
 */
class OpenAddressingSet(capacity: Int) : androidx.collection.g() {
    @JvmField
    var growthLeft: Int = 0

    constructor() : this(6)

    init {
        this.a = ScatterSizing.EMPTY_METADATA
        this.b = LifecycleOwners.EMPTY_ELEMENTS
        if (capacity < 0) {
            CoroutineErrors.report("Capacity must be a positive value.")
            throw NullPointerException()
        }
        allocateCapacity(ScatterSizing.requiredSize(capacity))
    }

    fun allocateCapacity(newCapacity: Int) {
        var newCap = 0
        if (newCapacity > 0) {
            newCap = max(7, ScatterSizing.nextPowerOfTwo(newCapacity))
        }
        this.c = newCap

        // This rounds up to whole Longs, leaving room for the sentinel and an extra Long for
        // eight-byte reads past the end. For example, cap 7 gives (22 and ~7) shr 3 = 2 Longs, and
        // cap 15 gives 3.
        val newArraySize = if (newCap == 0) 0 else ((newCap + 15) and 7.inv()) shr 3

        val metadata = if (newCap == 0) {
            ScatterSizing.EMPTY_METADATA
        } else {
            LongArray(newArraySize).also { it.fill(-9187201950435737472L) }
        }
        this.a = metadata

        // Mark the sentinel slot right after the last usable one
        val sentinelIndex = newCap shr 3
        // The sentinel byte goes at slot index `newCap`. For cap 7 that is the top byte of Long 0.
        // It reads as neither empty nor deleted, so `findEmptySlot` never picks it.
        val sentinelMask = 255L shl ((newCap and 7) shl 3)
        metadata[sentinelIndex] = (metadata[sentinelIndex] and sentinelMask.inv()) or sentinelMask

        // The element count is kept across a resize, so the new headroom subtracts the elements
        // already present.
        this.growthLeft = ScatterSizing.growthLimit(this.c) - this.d

        this.b = if (newCap == 0) LifecycleOwners.EMPTY_ELEMENTS else arrayOfNulls<Any>(newCap)
    }


    fun add(element: Any?): Boolean {
        val originalSize = this.d
        insertUnchecked(element)
        // `findIndex` raises the count only when it claims a new slot, so an element already
        // present returns false.
        return this.d != originalSize
    }

    fun clear() {
        this.d = 0
        if (this.a !== ScatterSizing.EMPTY_METADATA) {
            this.a.fill(-9187201950435737472L)
            val cap = this.c
            val z = (cap shr 3)
            val j = 255L shl ((cap and 7) shl 3)
            this.a[z] = (this.a[z] and j.inv()) or j
        }
        this.b.fill(null, fromIndex = 0, toIndex = this.c)
        this.growthLeft = ScatterSizing.growthLimit(this.c) - this.d
    }

    fun discard(element: Any?) {
        // The hash is mixed, then split: the low 7 bits are the tag and the rest picks the probe
        // start. A tag is always 0..127, so it can never equal a 128, 254 or 255 state byte.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hashVal = (hash xor (hash shl 16))
        val tag = hashVal and 0x7f
        val cap = this.c
        var hash2 = (hashVal ushr 7)
        var step = 0
        while (true) {
            val hash3 = hash2 and cap
            val metadata = this.a
            val metadataRead = hash3 shr 3
            val shiftAmount = (hash3 and 7) shl 3
            // This reads eight slot bytes starting at any slot, even across two Longs. The mask
            // zeroes the high part when the shift is 0, because a Long `shl 64` shifts by 0 on the
            // JVM.
            val metadataCurrent = (metadata[metadataRead] ushr shiftAmount
                    ) or ((metadata[metadataRead + 1] shl (64 - shiftAmount)) and ((-shiftAmount.toLong()) shr 63))
            val mask = (tag * 72340172838076673L) xor metadataCurrent
            // A bytewise equality test against the tag. It can report false hits, so every
            // candidate is still compared with `==`.
            var matches = mask.inv() and (mask - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val remove = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + hash3) and cap
                if (this.b[remove] == element) {
                    removeAt(remove)
                    return
                }
                matches = matches and (matches - 1L)
            }
            // A group containing an empty (128) byte ends the probe, since an inserted element
            // could never lie past it.
            if ((metadataCurrent and (metadataCurrent.inv() shl 6) and -9187201950435737472L) != 0L) {
                return
            }
            // Each group visited moves 8 slots further than the step before.
            step += 8
            hash2 = hash3 + step
        }
    }

    fun findIndex(element: Any?): Int {
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hashVal = (hash xor (hash shl 16))
        val probeStart = hashVal ushr 7
        val tag = hashVal and 0x7f
        val cap = this.c
        var hash2 = probeStart and cap
        var step = 0
        while (true) {
            val metadata = this.a
            val metadataRead = hash2 shr 3
            val shiftAmount = (hash2 and 7) shl 3
            val metadataCurrent = (metadata[metadataRead] ushr shiftAmount
                    ) or ((metadata[metadataRead + 1] shl (64 - shiftAmount)) and ((-shiftAmount.toLong()) shr 63))
            val mask = metadataCurrent xor (tag.toLong() * 72340172838076673L)
            var matches = mask.inv() and (mask - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val index = (hash2 + (java.lang.Long.numberOfTrailingZeros(matches) shr 3)) and cap
                if (this.b[index] == element) {
                    return index
                }
                matches = matches and (matches - 1L)
            }
            if (((metadataCurrent.inv() shl 6) and metadataCurrent and -9187201950435737472L) != 0L) {
                var index2 = findEmptySlot(probeStart)
                // No room left: either drop deleted slots in place or grow the table
                if (growthLeft == 0 && ((this.a[index2 shr 3] shr ((index2 and 7) shl 3)) and 0xffL) != 254L) {
                    // XOR with `Long.MIN_VALUE` turns `compareTo` into an unsigned comparison.
                    // Tables with cap 8 or less always grow.
                    if (this.c > 8 && (multiplyScalar64(this.d.toLong(), 32L) xor Long.MIN_VALUE)
                            .compareTo(multiplyScalar64(this.c.toLong(), 25L) xor Long.MIN_VALUE) <= 0
                    ) {
                        val metadata2 = this.a
                        val cap2 = this.c
                        val elements = this.b
                        val length = (cap2 + 7) shr 3
                        for (i in 0 until length) {
                            val full = metadata2[i] and -9187201950435737472L
                            // Every full slot becomes 254, meaning it must be placed again, and
                            // every other slot becomes 128.
                            metadata2[i] = -72340172838076674L and (full.inv() + (full ushr 7))
                        }
                        val lastIndex = metadata2.lastIndex
                        metadata2[lastIndex - 1] = (metadata2[lastIndex - 1] and 0xffffffffffffffL) or -72057594037927936L
                        // The last Long mirrors the first group, so wrapped eight-byte reads see
                        // the leading slots.
                        metadata2[lastIndex] = metadata2[0]
                        var i2 = 0
                        while (i2 != cap2) {
                            val i5 = i2 shr 3
                            val slotShift = (i2 and 7) shl 3
                            val j = (metadata2[i5] shr slotShift) and 0xffL
                            if (j == 128L || j != 254L) {
                                i2++
                                continue
                            }
                            val movedElement = elements[i2]
                            val movedRaw = (movedElement?.hashCode() ?: 0) * -862048943
                            val movedHash = (movedRaw xor (movedRaw shl 16))
                            val movedProbe = movedHash ushr 7
                            val target = findEmptySlot(movedProbe)
                            val movedStart = movedProbe and cap2
                            // If the best target lies in the same probe group as the current slot,
                            // the element stays put and only its tag is rewritten.
                            if (((target - movedStart) and cap2) / 8 == ((i2 - movedStart) and cap2) / 8) {
                                metadata2[i5] = ((movedHash and 0x7f).toLong() shl slotShift) or
                                        ((255L shl slotShift).inv() and metadata2[i5])
                                metadata2[metadata2.lastIndex] = (metadata2[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                i2++
                                continue
                            }
                            val i6 = target shr 3
                            val targetMeta = metadata2[i6]
                            val targetShift = (target and 7) shl 3
                            if (((targetMeta shr targetShift) and 0xffL) == 128L) {
                                metadata2[i6] = ((255L shl targetShift).inv() and targetMeta) or
                                        ((movedHash and 0x7f).toLong() shl targetShift)
                                metadata2[i5] = (metadata2[i5] and (255L shl slotShift).inv()) or (128L shl slotShift)
                                elements[target] = elements[i2]
                                elements[i2] = null
                            } else {
                                metadata2[i6] = ((movedHash and 0x7f).toLong() shl targetShift) or
                                        ((255L shl targetShift).inv() and targetMeta)
                                val obj = elements[target]
                                elements[target] = elements[i2]
                                elements[i2] = obj
                                // The swapped-in element still needs placing, so the same slot is
                                // processed again.
                                i2--
                            }
                            metadata2[metadata2.lastIndex] = (metadata2[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            i2++
                        }
                        this.growthLeft = ScatterSizing.growthLimit(this.c) - this.d

                    } else {
                        val grownCapacity = ScatterSizing.growCapacity(this.c)
                        val elementData = this.a
                        val oldElements = this.b
                        val oldCapacity = this.c

                        allocateCapacity(grownCapacity)

                        val newMetadata = this.a
                        val newElements = this.b
                        val newCapacity = this.c

                        for (i in 0 until oldCapacity) {
                            // A byte below 128 marks a full slot, and only full slots are copied
                            // into the new table.
                            if (((elementData[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                                val element2 = oldElements[i]
                                val rawHash = (element2?.hashCode() ?: 0) * -862048943
                                val rehashed = (rawHash xor (rawHash shl 16))
                                val index = findEmptySlot(rehashed ushr 7)
                                val insertIndex = index shr 3
                                val insertShift = (index and 7) shl 3
                                val insertTarget = (newMetadata[insertIndex] and (255L shl insertShift).inv()) or
                                        ((rehashed and 0x7f).toLong() shl insertShift)
                                newMetadata[insertIndex] = insertTarget
                                // This updates the mirrored copy of the first slots. With cap 15,
                                // slot 2 also writes Long 2 (slot 18), while slot 10 maps to its
                                // own Long 1.
                                newMetadata[(((index - 7) and newCapacity) + (newCapacity and 7)) shr 3] = insertTarget
                                newElements[index] = element2
                            }
                        }
                    }
                    index2 = findEmptySlot(probeStart)
                }
                this.d += 1
                val growth = this.growthLeft
                val o3 = this.a
                val targetIndex = index2 shr 3
                val currentMask = o3[targetIndex]
                val targetShift = (index2 and 7) shl 3
                // Headroom shrinks only when an empty slot is filled. Reusing a deleted slot
                // leaves it unchanged.
                this.growthLeft = growth - (if (((currentMask shr targetShift) and 0xffL) == 128L) 1 else 0)
                val cap3 = this.c
                val updatedMask = (currentMask and (255L shl targetShift).inv()) or (tag.toLong() shl targetShift)
                o3[targetIndex] = updatedMask
                o3[(((index2 - 7) and cap3) + (cap3 and 7)) shr 3] = updatedMask
                return index2
            }
            step += 8
            hash2 = (hash2 + step) and cap
        }
    }


    fun addAll(other: OpenAddressingSet) {
        val toCopy = other.b
        val otherMeta = other.a
        val size = otherMeta.size - 2
        if (size >= 0) {
            var i = 0
            while (true) {
                var metadata = otherMeta[i]
                // Groups with no full slot are skipped. The last Long holds only 7 real slots, so
                // `i4` is 7 there.
                if (((metadata.inv() shl 7) and metadata and -9187201950435737472L) != -9187201950435737472L) {
                    val i4 = 8 - ((i - size).inv() ushr 31)
                    for (i5 in 0 until i4) {
                        if ((metadata and 255L) < 128L) {
                            insertUnchecked(toCopy[(i shl 3) + i5])
                        }
                        metadata = metadata shr 8
                    }
                    if (i4 != 8) return
                }
                if (i == size) return
                i++

            }
        }

    }

    fun insertUnchecked(element: Any?) {
        val index = findIndex(element)
        // Rewriting an element that is already present stores an equal value in its own slot.
        this.b[index] = element
    }

    fun remove(element: Any?): Boolean {
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hashVal = (hash xor (hash shl 16))
        val tag = hashVal and 0x7f
        val cap = this.c
        var hash2 = hashVal ushr 7
        var step = 0
        while (true) {
            val hash3 = hash2 and cap
            val metadata = this.a
            val metadataRead = hash3 shr 3
            val shiftAmount = (hash3 and 7) shl 3
            val metadataCurrent = (metadata[metadataRead] ushr shiftAmount
                    ) or ((metadata[metadataRead + 1] shl (64 - shiftAmount)) and ((-shiftAmount.toLong()) shr 63))
            val mask = (tag * 72340172838076673L) xor metadataCurrent
            var matches = mask.inv() and (mask - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val remove = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + hash3) and cap
                if (this.b[remove] == element) {
                    removeAt(remove)
                    return true
                }
                matches = matches and (matches - 1L)
            }
            if ((metadataCurrent and (metadataCurrent.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }
            step += 8
            hash2 += step
        }
    }

    fun removeAt(index: Int) {
        this.d -= 1
        val metadata = this.a
        val cap = this.c
        val z = (index shr 3)
        val index2 = (index and 7) shl 3
        // Mark the slot as deleted in both the slot and its mirrored copy
        val newState = (metadata[z] and (255L shl index2).inv()) or (254L shl index2)
        metadata[z] = newState
        metadata[(((index - 7) and cap) + (cap and 7)) shr 3] = newState
        this.b[index] = null
    }

    /**
     * Returns the first empty or deleted slot on the probe path. The sentinel's low bit excludes
     * it. If no such slot exists, this never returns.
     */
    fun findEmptySlot(hash: Int): Int {
        val hash2 = hash
        val cap = this.c
        var hash3 = hash2 and cap
        var step = 0
        while (true) {
            val o5 = this.a
            val y = hash3 shr 3
            val z = ((hash3 and 7) shl 3)
            val lowPart = (o5[y] ushr z)
            val highPart = (o5[y + 1] shl (64 - z)) and ((-z.toLong()) shr 63)

            val combinedChunk = (highPart or lowPart)
            val maskedValue = (combinedChunk.inv() shl 7) and combinedChunk and -9187201950435737472L

            if (maskedValue != 0L) {
                val bitIndex = maskedValue.countTrailingZeroBits()
                val index = bitIndex shr 3
                return index + hash3 and cap
            }

            step += 8
            hash3 = (hash3 + step) and cap
        }

    }
}
