package unnamed

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

@JvmField
val SLASH = "/".encodeUtf8()

@JvmField
val BACKSLASH = "\\".encodeUtf8()

@JvmField
val ANY_SLASH = "/\\".encodeUtf8()

@JvmField
val DOT = ".".encodeUtf8()

@JvmField
val DOT_DOT = "..".encodeUtf8()

/**
 * Returns the root's byte length, or -1 when there is no root. Examples: `/a` gives 1, `\a` gives
 * 1, `\\host\share` gives 6, `C:\x` gives 3, and both `C:x` and `a/b` give -1.
 */
fun FilePath.rootLength(): Int {
  if (bytes.size == 0) return -1
  if (bytes[0].toInt() == '/'.code) {
    // Absolute path with Unix or Windows.
    return 1
  }
  if (bytes[0].toInt() == '\\'.code) {
    // A lone `\\` is too short to name a host, so it counts as a one-byte root.
    if (bytes.size <= 2 || bytes[1].toInt() != '\\'.code) {
      // The path on Windows starts with a path separator and it cannot be UNC string.
      return 1
    }
    // The path starts with `\\`. It should be a UNC string.
    val uncRootIndex = bytes.indexOf(BACKSLASH, 2)
    // Return the length of the root directory for UNC.
    return if (uncRootIndex == -1) {
      // A UNC string that contains only the host name, e.g. `\\host`.
      // In this case, return the last position.
      bytes.size
    } else uncRootIndex
  }
  // The path may start with Windows driver path.
  // - '\\' prefixed UNC string. (try above)
  // - '/'-prefixed absolute path.
  // - 'X:\'-prefixed absolute path (we are here).
  // - 'X:'-prefixed relative path.
  // - non prefixed relative path.
  if (bytes.size > 2 && bytes[1].toInt() == ':'.code && bytes[2].toInt() == '\\'.code) {
    // The path starts with `X:\`, check whether it starts with alphabet for Windows driver path.
    val driveLetter = bytes[0].toInt().toChar()
    if (driveLetter in 'a'..'z' || driveLetter in 'A'..'Z') return 3
  }
  // A drive letter without a backslash, such as `C:x`, is relative here and has no root.
  return -1
}

fun FilePath.resolve(
  normalizingChild: FilePath,
  normalizeDots: Boolean,
): FilePath {
  // If the `child` is a root path, return the child itself because the root path of the
  // `normalizingChild` is ignored to make it resolved.
  // e.g. "C:/foo".resolve(normalizingChild="D:/bar") is "D:/bar"
  if (normalizingChild.rootLength() != -1 || normalizingChild.root() != null) {
    return normalizingChild
  }
  // Prefer the separator found in this path, then the one found in the `normalizingChild`,
  // and otherwise the system directory separator.
  val preferredSeparator =
    findSeparator() ?: normalizingChild.findSeparator() ?: FilePath.DIRECTORY_SEPARATOR.toSeparator()
  val buffer = Buffer().apply {
    write(bytes)
    // An empty base adds no separator, so the result does not gain a leading root.
    if (size > 0) {
      write(preferredSeparator)
    }
    write(normalizingChild.bytes)
  }
  return normalize(buffer, normalizeDots)
}

/** Returns [SLASH] if the path contains one, else [BACKSLASH] if it contains one, else `null`. */
fun FilePath.findSeparator(): ByteString? {
  return when {
    bytes.indexOf(SLASH, 0) != -1 -> SLASH
    bytes.indexOf(BACKSLASH, 0) != -1 -> BACKSLASH
    else -> null
  }
}

/**
 * Normalizes the path read from [buffer].
 *
 * Both [SLASH] and [BACKSLASH] are treated as path separators when splitting segments. Two or
 * more leading separators starting with [BACKSLASH] make the path a UNC string. For instance,
 * `\\foo/bar\baz` is normalized as `\\foo\bar\baz`.
 */
fun normalize(buffer: Buffer, normalizeDots: Boolean): FilePath {
  val result = Buffer()
  var stickyRoot: ByteString? = null
  var leadingSeparatorsCount = 0
  // This consumes every leading separator. Only the first one decides the root style.
  while (
    buffer.rangeEquals(0, SLASH) ||
    buffer.rangeEquals(0, BACKSLASH)
  ) {
    val byte = buffer.readByte()
    if (stickyRoot == null) stickyRoot = byte.toSeparator()
    leadingSeparatorsCount++
  }

  // Only a run that starts with `\` makes a UNC root, so `/\foo` is a plain absolute path.
  val isUnc = leadingSeparatorsCount >= 2 && stickyRoot == BACKSLASH

  if (isUnc) {
    // For UNC string, always: `stickyRoot == BACKSLASH`. So add stickyRoot `\` twice.
    result.write(stickyRoot!!)
    result.write(stickyRoot)
  } else if (leadingSeparatorsCount > 0) {
    result.write(stickyRoot!!)
  } else {
    // Path is not started with separators. The possibilities here is:
    // 1. Path starts with special root driver: 'X:/'
    // 2. Path is a simple UNIX path.
    // 3. Path is a simple Windows path. (e.g. `foo\bar` or `foo\bar\baz`)
    val segmentSeparatorIndex = buffer.indexOfElement(ANY_SLASH)
    // Retrieve the preferred path separator.
    // 1. If no separator, use the system directory separator.
    // 2. Otherwise, use the first separator.
    if (stickyRoot == null) {
      stickyRoot = when (segmentSeparatorIndex) {
        -1L -> FilePath.DIRECTORY_SEPARATOR.toSeparator()
        else -> buffer[segmentSeparatorIndex].toSeparator()
      }
    }
    // Read the Windows drive root, e.g. `C:\` or `C:`.
    if (stickyRoot == BACKSLASH && buffer.size >= 2 && buffer[1L] == ':'.code.toByte()) {
      val windowsDriver = buffer[0L].toInt().toChar()
      if (windowsDriver in 'a'..'z' || windowsDriver in 'A'..'Z') {
        // `C:\foo` reads the 3-byte root `C:\`, and `C:foo\bar` reads only `C:`. The write
        // consumes those bytes, so the segment loop starts after them.
        if (segmentSeparatorIndex == 2L) {
          // If the path looks like `X:/foo/bar`, read `X:/` as root segment.
          result.write(buffer, 3L)
        } else {
          // If the path looks like `X:foo/bar`, read `X:` as root segment.
          result.write(buffer, 2L)
        }
      }
    }
  }

  // Any written root, whether separators or a drive, blocks ascending with `..`. For example,
  // `/..` becomes `/`.
  val hasRoot = result.size > 0L

  val segments = ArrayList<ByteString>()
  // Read segments until exhausted.
  // Cases could be:
  // 'foo/bar' -> ['foo', 'bar'].
  // '///foo//bar//' -> ['foo', 'bar'], simply ignoring duplicating slash.
  while (!buffer.exhausted()) {
    val nextSegmentAndSeparator = buffer.indexOfElement(ANY_SLASH)
    val segment: ByteString = when (nextSegmentAndSeparator) {
      -1L -> buffer.readByteString(buffer.size)
      else -> {
        val segmentBytes = buffer.readByteString(nextSegmentAndSeparator)
        // Discard the separator following this segment.
        buffer.readByte()
        segmentBytes
      }
    }
    // Handle the dot dot.
    if (segment == DOT_DOT) {
      if (hasRoot && segments.isEmpty()) {
        // A rooted path cannot ascend above its root, so ignore the '..'.
        continue
      }
      // Drop the previous segment when normalizing dots.
      // foo/bar/('..') -> foo/
      if (normalizeDots && (hasRoot || segments.isNotEmpty() && segments.last() != DOT_DOT)) {
        // The UNC host is the first segment and is never removed, so `\\host\..` becomes `\\host`.
        if (!isUnc || segments.size != 1) { // Except UNC string. E.g. do not simplify '\\/..'
          segments.removeLastOrNull()
        }
        continue
      }
      segments.add(segment)
      continue
    }
    // Skip if the segment is a dot (.) or an empty segment.
    if (segment != DOT && segment != ByteString.EMPTY) {
      segments.add(segment)
    }
  }

  // `stickyRoot` is always set by this point, so every segment is joined with the separator style
  // the path started with.
  for (i in 0 until segments.size) {
    if (i > 0) {
      result.write(stickyRoot!!)
    }
    result.write(segments[i])
  }
  // A path that normalizes to nothing, such as `a/..`, becomes `.`.
  if (result.size == 0L) {
    result.write(DOT)
  }
  return FilePath(result.readByteString(result.size))
}

/**
 * Converts [Byte] to [ByteString].
 *
 * - [SLASH]: `/`
 * - [BACKSLASH]: `\`
 *
 * @return [SLASH] or [BACKSLASH]. Fails if this [Byte] is not a directory separator.
 */
fun Byte.toSeparator(): ByteString? = when (this) {
  '/'.code.toByte() -> SLASH
  '\\'.code.toByte() -> BACKSLASH
  else -> {
    // Within this file, only bytes already matched as `/` or `\` are passed in.
    CoroutineErrors.fail("not a directory separator: $this")
    null
  }
}

/**
 * Converts [String] to [ByteString].
 *
 * - [SLASH]: `/`
 * - [BACKSLASH]: `\`
 *
 * @return [SLASH] or [BACKSLASH]. Fails if this [String] is not a directory separator.
 */
fun String.toSeparator(): ByteString? = when (this) {
  "/" -> SLASH
  "\\" -> BACKSLASH
  else -> {
    CoroutineErrors.fail("not a directory separator: $this")
    null
  }
}
