/*
 * Keeps a set of nullable elements with open addressing: a LongArray in a stores one state byte
 * per slot, eight slots per Long, and b holds the element of each slot. A lookup hashes the
 * element, uses the low 7 bits as a tag and the rest as the probe start, then scans eight slot
 * bytes at a time, moving on by 8, then 16, then 24 slots. findIndex both looks up and claims a
 * slot, rehashing in place or growing when growthLeft runs out, and insertUnchecked then stores
 * the element there. removeAt leaves a 254 byte so that later probes keep going past the slot.
 */
package unnamed

import kotlin.math.max

class OpenAddressingSet(capacity: Int) : androidx.collection.g() {
    /**
     * Number of inserts into never-used slots that findIndex still allows before it rehashes or
     * grows; reusing a deleted slot does not lower it.
     */
    @JvmField
    var growthLeft: Int = 0

    /**
     * The no-argument form asks for room for 6 elements.
     */
    constructor() : this(6)

    init {
        this.a = ScatterSizing.EMPTY_METADATA
        this.b = LifecycleOwners.EMPTY_ELEMENTS
        // A negative capacity is reported through CoroutineErrors and then throws, before anything
        // is allocated.
        if (capacity < 0) {
            CoroutineErrors.report("Capacity must be a positive value.")
            throw NullPointerException()
        }
        allocateCapacity(ScatterSizing.requiredSize(capacity))
    }

    /**
     * Sizes the table to nextPowerOfTwo(newCapacity) with a floor of 7, or to 0 for zero or less,
     * and drops every old tag and element. Metadata holds one byte per slot plus a sentinel and a
     * trailing copy group, e.g. 7 slots give (7+15) and not 7 = 16, so 2 Longs, and 15 slots give
     * 3.
     */
    fun allocateCapacity(newCapacity: Int) {
        var newCap = 0
        if (newCapacity > 0) {
            newCap = max(7, ScatterSizing.nextPowerOfTwo(newCapacity))
        }
        this.c = newCap

        val newArraySize = if (newCap == 0) 0 else ((newCap + 15) and 7.inv()) shr 3

        val metadata = if (newCap == 0) {
            ScatterSizing.EMPTY_METADATA
        } else {
            LongArray(newArraySize).also { it.fill(-9187201950435737472L) }
        }
        this.a = metadata

        // Mark the sentinel slot right after the last usable one
        val sentinelIndex = newCap shr 3
        // For 7 slots this is the top byte of Long 0, which is slot 7; for 15 slots it is the top
        // byte of Long 1, which is slot 15.
        val sentinelMask = 255L shl ((newCap and 7) shl 3)
        metadata[sentinelIndex] = (metadata[sentinelIndex] and sentinelMask.inv()) or sentinelMask

        // d is left unchanged, so when findIndex grows a full table, growthLeft already accounts
        // for the elements it will re-place.
        this.growthLeft = ScatterSizing.growthLimit(this.c) - this.d

        this.b = if (newCap == 0) LifecycleOwners.EMPTY_ELEMENTS else arrayOfNulls<Any>(newCap)
    }


    /**
     * findIndex raises d only when it claims a new slot, so an element that is already present
     * leaves the size the same and this returns false.
     */
    fun add(element: Any?): Boolean {
        val originalSize = this.d
        insertUnchecked(element)
        return this.d != originalSize
    }

    fun clear() {
        this.d = 0
        // The shared EMPTY_METADATA array is left unwritten.
        if (this.a !== ScatterSizing.EMPTY_METADATA) {
            this.a.fill(-9187201950435737472L)
            val cap = this.c
            val sentinelIndex = (cap shr 3)
            val sentinelMask = 255L shl ((cap and 7) shl 3)
            this.a[sentinelIndex] = (this.a[sentinelIndex] and sentinelMask.inv()) or sentinelMask
        }
        this.b.fill(null, fromIndex = 0, toIndex = this.c)
        this.growthLeft = ScatterSizing.growthLimit(this.c) - this.d
    }

    fun discard(element: Any?) {
        // null hashes as 0, and xoring the product with itself shifted left by 16 mixes its bits
        // before the low 7 become the tag and bits 7 upward the probe start.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hashVal = (hash xor (hash shl 16))
        val tag = hashVal and 0x7f
        val cap = this.c
        var probe = (hashVal ushr 7)
        var step = 0
        while (true) {
            val probeIndex = probe and cap
            val metadata = this.a
            val metadataRead = probeIndex shr 3
            val shiftAmount = (probeIndex and 7) shl 3
            // Reads the 8 slot bytes from probeIndex on as one Long, even across a Long boundary:
            // probeIndex 13 takes bytes 5 to 7 of Long 1 and bytes 0 to 4 of Long 2. The ((-shift)
            // shr 63) mask is zero when shift is 0, where shl by 64 acts as shl 0 on the JVM and
            // would OR in the whole next Long.
            val metadataCurrent = (metadata[metadataRead] ushr shiftAmount
                    ) or ((metadata[metadataRead + 1] shl (64 - shiftAmount)) and ((-shiftAmount.toLong()) shr 63))
            val mask = (tag * 72340172838076673L) xor metadataCurrent
            // This leaves a high bit in bytes whose tag equals tag, and each flagged slot is then
            // confirmed with == on the stored element.
            var matches = mask.inv() and (mask - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                // Trailing zeros shr 3 gives the byte's place in the window, e.g. 23 zeros is byte
                // 2, so the slot is (probeIndex + 2) and cap.
                val candidate = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeIndex) and cap
                if (this.b[candidate] == element) {
                    removeAt(candidate)
                    return
                }
                // Clears the lowest flag to try the next candidate.
                matches = matches and (matches - 1L)
            }
            // This holds only for a byte with its top bit set and bit 1 clear. Among the values
            // this class writes (tags below 128, 128, 254, 255), only 128 passes, so an unused
            // slot ends the probe while 254 does not.
            if ((metadataCurrent and (metadataCurrent.inv() shl 6) and -9187201950435737472L) != 0L) {
                return
            }
            step += 8
            probe = probeIndex + step
        }
    }

    /**
     * Returns the slot holding element, or claims one for it by raising d and writing its tag,
     * leaving b for insertUnchecked to fill. Rehashing or growing here can move every element, so
     * slot indexes saved before the call may no longer hold.
     */
    fun findIndex(element: Any?): Int {
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hashVal = (hash xor (hash shl 16))
        val probeStart = hashVal ushr 7
        val tag = hashVal and 0x7f
        val cap = this.c
        var probeIndex = probeStart and cap
        var step = 0
        while (true) {
            val metadata = this.a
            val metadataRead = probeIndex shr 3
            val shiftAmount = (probeIndex and 7) shl 3
            val metadataCurrent = (metadata[metadataRead] ushr shiftAmount
                    ) or ((metadata[metadataRead + 1] shl (64 - shiftAmount)) and ((-shiftAmount.toLong()) shr 63))
            val mask = metadataCurrent xor (tag.toLong() * 72340172838076673L)
            var matches = mask.inv() and (mask - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val index = (probeIndex + (java.lang.Long.numberOfTrailingZeros(matches) shr 3)) and cap
                if (this.b[index] == element) {
                    return index
                }
                matches = matches and (matches - 1L)
            }
            // The element is absent, and the new slot is the first unused or deleted one from the
            // probe start, which need not lie in this window.
            if (((metadataCurrent.inv() shl 6) and metadataCurrent and -9187201950435737472L) != 0L) {
                var insertSlot = findEmptySlot(probeStart)
                // No room left: either drop deleted slots in place or grow the table
                if (growthLeft == 0 && ((this.a[insertSlot shr 3] shr ((insertSlot and 7) shl 3)) and 0xffL) != 254L) {
                    // Rehashes in place when c is above 8 and multiplyScalar64(d, 32) is at most
                    // multiplyScalar64(c, 25) as unsigned values (xor with Long.MIN_VALUE makes
                    // the signed compareTo order them unsigned); otherwise it grows.
                    if (this.c > 8 && (multiplyScalar64(this.d.toLong(), 32L) xor Long.MIN_VALUE)
                            .compareTo(multiplyScalar64(this.c.toLong(), 25L) xor Long.MIN_VALUE) <= 0
                    ) {
                        val tableMetadata = this.a
                        val tableCap = this.c
                        val elements = this.b
                        val length = (tableCap + 7) shr 3
                        for (i in 0 until length) {
                            val full = tableMetadata[i] and -9187201950435737472L
                            // Per byte, every value with its top bit set (128, 254, 255) becomes
                            // 128 and every full slot becomes 254, so old deleted slots turn free
                            // and each live element is marked for re-placement.
                            tableMetadata[i] = -72340172838076674L and (full.inv() + (full ushr 7))
                        }
                        val lastIndex = tableMetadata.lastIndex
                        // Restores the sentinel 255 at slot c, the top byte of the second-to-last
                        // Long, and then the last Long copies Long 0 so windows that wrap see the
                        // first group.
                        tableMetadata[lastIndex - 1] = (tableMetadata[lastIndex - 1] and 0xffffffffffffffL) or -72057594037927936L
                        tableMetadata[lastIndex] = tableMetadata[0]
                        var slot = 0
                        while (slot != tableCap) {
                            val slotGroup = slot shr 3
                            val slotShift = (slot and 7) shl 3
                            val state = (tableMetadata[slotGroup] shr slotShift) and 0xffL
                            // Only slots marked 254 by the pass above are processed.
                            if (state == 128L || state != 254L) {
                                slot++
                                continue
                            }
                            val movedElement = elements[slot]
                            val movedRaw = (movedElement?.hashCode() ?: 0) * -862048943
                            val movedHash = (movedRaw xor (movedRaw shl 16))
                            val movedProbe = movedHash ushr 7
                            val target = findEmptySlot(movedProbe)
                            val movedStart = movedProbe and tableCap
                            // When the target lies in the same 8-slot group as the current slot,
                            // both counted from the element's probe start, the element stays put
                            // and only its tag is written back.
                            if (((target - movedStart) and tableCap) / 8 == ((slot - movedStart) and tableCap) / 8) {
                                tableMetadata[slotGroup] = ((movedHash and 0x7f).toLong() shl slotShift) or
                                        ((255L shl slotShift).inv() and tableMetadata[slotGroup])
                                tableMetadata[tableMetadata.lastIndex] = (tableMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                slot++
                                continue
                            }
                            val targetGroup = target shr 3
                            val targetMeta = tableMetadata[targetGroup]
                            val targetShift = (target and 7) shl 3
                            // The target is free, so the element moves there and its old slot
                            // becomes 128.
                            if (((targetMeta shr targetShift) and 0xffL) == 128L) {
                                tableMetadata[targetGroup] = ((255L shl targetShift).inv() and targetMeta) or
                                        ((movedHash and 0x7f).toLong() shl targetShift)
                                tableMetadata[slotGroup] = (tableMetadata[slotGroup] and (255L shl slotShift).inv()) or (128L shl slotShift)
                                elements[target] = elements[slot]
                                elements[slot] = null
                            } else {
                                tableMetadata[targetGroup] = ((movedHash and 0x7f).toLong() shl targetShift) or
                                        ((255L shl targetShift).inv() and targetMeta)
                                val displaced = elements[target]
                                elements[target] = elements[slot]
                                elements[slot] = displaced
                                // The target held another element still marked 254, so the two are
                                // swapped and slot-- makes the loop handle the same slot again for
                                // the swapped-in element.
                                slot--
                            }
                            tableMetadata[tableMetadata.lastIndex] = (tableMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            slot++
                        }
                        // growthLeft is rebuilt from d alone, so the dropped deleted slots count
                        // as room again.
                        this.growthLeft = ScatterSizing.growthLimit(this.c) - this.d

                    } else {
                        // Keeps the old arrays while allocateCapacity replaces a and b, then
                        // re-places only full slots (byte below 128), so no deleted slot is
                        // carried over.
                        val grownCapacity = ScatterSizing.growCapacity(this.c)
                        val oldMetadata = this.a
                        val oldElements = this.b
                        val oldCapacity = this.c

                        allocateCapacity(grownCapacity)

                        val newMetadata = this.a
                        val newElements = this.b
                        val newCapacity = this.c

                        for (i in 0 until oldCapacity) {
                            if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                                val oldElement = oldElements[i]
                                val rawHash = (oldElement?.hashCode() ?: 0) * -862048943
                                val rehashed = (rawHash xor (rawHash shl 16))
                                val index = findEmptySlot(rehashed ushr 7)
                                val insertIndex = index shr 3
                                val insertShift = (index and 7) shl 3
                                val insertTarget = (newMetadata[insertIndex] and (255L shl insertShift).inv()) or
                                        ((rehashed and 0x7f).toLong() shl insertShift)
                                newMetadata[insertIndex] = insertTarget
                                // Writes the same Long to the group that mirrors the slot. With c
                                // 15, index 3 gives ((3-7) and 15) + 7 = 19, shr 3 = 2, the
                                // trailing copy of Long 0, while index 8 gives 8 shr 3 = 1, its
                                // own Long.
                                newMetadata[(((index - 7) and newCapacity) + (newCapacity and 7)) shr 3] = insertTarget
                                newElements[index] = oldElement
                            }
                        }
                    }
                    // The table has changed, so the slot is searched again from probeStart.
                    insertSlot = findEmptySlot(probeStart)
                }
                this.d += 1
                val growth = this.growthLeft
                val tableMetadata = this.a
                val targetIndex = insertSlot shr 3
                val currentMask = tableMetadata[targetIndex]
                val targetShift = (insertSlot and 7) shl 3
                // Only filling a 128 slot uses up growthLeft; taking a 254 slot does not.
                this.growthLeft = growth - (if (((currentMask shr targetShift) and 0xffL) == 128L) 1 else 0)
                val tableCap = this.c
                val updatedMask = (currentMask and (255L shl targetShift).inv()) or (tag.toLong() shl targetShift)
                tableMetadata[targetIndex] = updatedMask
                tableMetadata[(((insertSlot - 7) and tableCap) + (tableCap and 7)) shr 3] = updatedMask
                return insertSlot
            }
            step += 8
            probeIndex = (probeIndex + step) and cap
        }
    }


    /**
     * Walks the metadata of other Long by Long, leaving out the trailing copy group at size - 1,
     * and inserts each element whose byte is below 128, so elements already present stay single.
     */
    fun addAll(other: OpenAddressingSet) {
        val toCopy = other.b
        val otherMeta = other.a
        val lastGroup = otherMeta.size - 2
        if (lastGroup >= 0) {
            var i = 0
            while (true) {
                var metadata = otherMeta[i]
                // Groups with no full slot are skipped. The last Long holds only 7 real slots, so
                // `slotCount` is 7 there.
                if (((metadata.inv() shl 7) and metadata and -9187201950435737472L) != -9187201950435737472L) {
                    // (i - lastGroup).inv() ushr 31 is 0 while i is below lastGroup and 1 when
                    // they are equal, e.g. i 0 and lastGroup 1 give (-1).inv() = 0, so 8 slots.
                    val slotCount = 8 - ((i - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((metadata and 255L) < 128L) {
                            insertUnchecked(toCopy[(i shl 3) + slot])
                        }
                        metadata = metadata shr 8
                    }
                    if (slotCount != 8) return
                }
                if (i == lastGroup) return
                i++

            }
        }

    }

    /**
     * Storing at the slot from findIndex either rewrites an equal element or fills the slot it has
     * just tagged.
     */
    fun insertUnchecked(element: Any?) {
        val index = findIndex(element)
        this.b[index] = element
    }

    /**
     * Returns true after removeAt on the first slot whose element equals element, or false once
     * the probe reaches an unused slot.
     */
    fun remove(element: Any?): Boolean {
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hashVal = (hash xor (hash shl 16))
        val tag = hashVal and 0x7f
        val cap = this.c
        var probe = hashVal ushr 7
        var step = 0
        while (true) {
            val probeIndex = probe and cap
            val metadata = this.a
            val metadataRead = probeIndex shr 3
            val shiftAmount = (probeIndex and 7) shl 3
            val metadataCurrent = (metadata[metadataRead] ushr shiftAmount
                    ) or ((metadata[metadataRead + 1] shl (64 - shiftAmount)) and ((-shiftAmount.toLong()) shr 63))
            val mask = (tag * 72340172838076673L) xor metadataCurrent
            var matches = mask.inv() and (mask - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val candidate = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeIndex) and cap
                if (this.b[candidate] == element) {
                    removeAt(candidate)
                    return true
                }
                matches = matches and (matches - 1L)
            }
            if ((metadataCurrent and (metadataCurrent.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }
            step += 8
            probe += step
        }
    }

    /**
     * d drops but growthLeft does not rise, and findIndex can later reuse the 254 slot without
     * spending growth.
     */
    fun removeAt(index: Int) {
        this.d -= 1
        val metadata = this.a
        val cap = this.c
        val group = (index shr 3)
        val shift = (index and 7) shl 3
        // Mark the slot as deleted in both the slot and its mirrored copy
        val newState = (metadata[group] and (255L shl shift).inv()) or (254L shl shift)
        metadata[group] = newState
        metadata[(((index - 7) and cap) + (cap and 7)) shr 3] = newState
        this.b[index] = null
    }

    /**
     * Returns the first slot along the same probe from hash and c whose byte has its top bit set
     * and bit 0 clear, which among the written values means 128 or 254, never the sentinel 255. It
     * loops until such a slot appears.
     */
    fun findEmptySlot(hash: Int): Int {
        val cap = this.c
        var probeIndex = hash and cap
        var step = 0
        while (true) {
            val metadata = this.a
            val group = probeIndex shr 3
            val shift = ((probeIndex and 7) shl 3)
            val lowPart = (metadata[group] ushr shift)
            val highPart = (metadata[group + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)

            val combinedChunk = (highPart or lowPart)
            val maskedValue = (combinedChunk.inv() shl 7) and combinedChunk and -9187201950435737472L

            if (maskedValue != 0L) {
                val bitIndex = maskedValue.countTrailingZeroBits()
                val index = bitIndex shr 3
                // Infix and binds looser than +, so this is (index + probeIndex) and cap.
                return index + probeIndex and cap
            }

            step += 8
            probeIndex = (probeIndex + step) and cap
        }

    }
}
