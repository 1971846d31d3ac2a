/*
 * Helpers that choose a channel implementation from a capacity and an overflow policy, and that
 * validate serial names before building descriptors. They also read and write editor heights in
 * the "editor_pref_key" SharedPreferences file and parse a decimal number from a char array. The
 * descriptor builders and createChannel report bad input through Requirements.fail and then return
 * null. parseBigDecimal scans the text once for signs, point and exponent, then hands digit runs
 * to parseBigDecimalPart, which splits long runs recursively and scales each piece by its power of
 * ten.
 */
package unnamed

import android.content.Context
import java.math.BigDecimal
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Creates a channel for [capacity]; when bit 2 of [defaultsMask] is set, [overflow] falls back to SUSPEND.
 */
fun createChannel(capacity: Int, overflow: BufferOverflow, defaultsMask: Int): kotlinx.coroutines.channels.a? {
    var onBufferOverflow = overflow
    // The mask is tested against the value 2; when that bit is set, the given overflow policy is
    // ignored. For example, capacity 5 with DROP_LATEST then yields channels.a(5).
    if ((defaultsMask and 2) != 0) {
        onBufferOverflow = BufferOverflow.SUSPEND
    }
    // Capacity -2 takes its size from ChannelDefaults.bufferedCapacity, -1 is the conflated case,
    // and Int.MAX_VALUE ignores the overflow policy. For -2, 0 and ordinary sizes, a non-SUSPEND
    // policy produces an OverflowChannel.
    return when (capacity) {
        -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
            kotlinx.coroutines.channels.a(ChannelDefaults.bufferedCapacity)
        } else {
            // With a drop policy, the buffered default becomes a one-slot OverflowChannel.
            OverflowChannel(1, onBufferOverflow)
        }
        -1 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // The conflated case is a one-slot channel that drops its oldest element.
            OverflowChannel(1, BufferOverflow.DROP_OLDEST)
        } else {
            Requirements.fail("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            null
        }
        0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
            kotlinx.coroutines.channels.a(0)
        } else {
            // A zero capacity combined with a drop policy is raised to one slot.
            OverflowChannel(1, onBufferOverflow)
        }
        Int.MAX_VALUE -> kotlinx.coroutines.channels.a(Int.MAX_VALUE)
        else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
            kotlinx.coroutines.channels.a(capacity)
        } else {
            OverflowChannel(capacity, onBufferOverflow)
        }
    }
}

fun createPrimitiveDescriptor(serialName: String, kind: PrimitiveKind): PrimitiveDescriptor? {
    if (!serialName.isBlank()) {
        // The name must not equal the serialName of any built-in serializer's descriptor; the
        // first clash is reported and null is returned.
        for (serializer in BuiltinSerializers.serializers.values) {
            if (serialName == serializer.descriptor.serialName) {
                Requirements.fail(MessageBuilders.start("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                    serialName, " there already exists ")
                    .append(serializer::class.simpleName)
                    .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                    .toString().trimIndent())
                return null
            }
        }
        return PrimitiveDescriptor(serialName, kind)
    }
    Requirements.fail("Blank serial names are prohibited")
    return null
}

fun buildClassDescriptor(serialName: String, typeParameters: Array<Descriptor>): BuiltDescriptor? {
    if (!serialName.isBlank()) {
        val builder = DescriptorBuilder(serialName)
        // No builder action runs here, so the count reflects only what a fresh DescriptorBuilder
        // holds.
        val elementCount = builder.elementNames.size
        return BuiltDescriptor(serialName, ClassKind.instance, elementCount, typeParameters.toList(), builder)
    }
    Requirements.fail("Blank serial names are prohibited")
    return null
}

fun buildDescriptor(
    serialName: String,
    kind: DescriptorKind,
    typeParameters: Array<Descriptor>,
    builderAction: (DescriptorBuilder) -> Unit
): BuiltDescriptor? {
    if (!serialName.isBlank()) {
        // ClassKind.instance is refused; only other kinds are built here.
        if (kind != ClassKind.instance) {
            val builder = DescriptorBuilder(serialName)
            // The action runs before the element count is read, so any elements it adds are
            // counted in the descriptor.
            builderAction(builder)
            return BuiltDescriptor(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
        }
        Requirements.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        return null
    }
    Requirements.fail("Blank serial names are prohibited")
    return null
}

fun buildEmptyDescriptor(serialName: String, kind: DescriptorKind, typeParameters: Array<Descriptor>): BuiltDescriptor? {
    if (!serialName.isBlank()) {
        if (kind != ClassKind.instance) {
            val builder = DescriptorBuilder(serialName)
            return BuiltDescriptor(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
        }
        Requirements.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        return null
    }
    Requirements.fail("Blank serial names are prohibited")
    return null
}

fun getNotchHeight(context: Context): Int {
    val sharedPref = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
    // Returns -1 when no height has been stored.
    return sharedPref.getInt(HEIGHT_OF_NOTCH, -1)
}

/**
 * Parses the first [length] chars as a decimal number; digit runs longer than [splitLength] are split in halves.
 */
fun parseBigDecimal(chars: CharArray, length: Int, splitLength: Int): BigDecimal {
    var end = length
    var exponentMarker = -1
    var decimalPoint = -1
    var scale = 0
    var numberSigned = false
    var exponentSigned = false
    var start = 0
    var negative = false
    // Single pass over the text. A sign before the exponent marker sets start (and negative for
    // '-'), and a second sign is rejected. Each character after the point but before the marker
    // adds one to scale.
    for (index in 0 until length) {
        when (chars[index]) {
            '+' -> {
                if (exponentMarker < 0) {
                    if (numberSigned) {
                        throw NumberFormatException("Multiple signs in number")
                    }
                    start = index + 1
                    numberSigned = true
                } else {
                    if (exponentSigned) {
                        throw NumberFormatException("Multiple signs in exponent")
                    }
                    exponentSigned = true
                }
            }
            'E', 'e' -> {
                if (exponentMarker >= 0) {
                    throw NumberFormatException("Multiple exponent markers")
                }
                exponentMarker = index
            }
            '-' -> {
                if (exponentMarker < 0) {
                    if (numberSigned) {
                        throw NumberFormatException("Multiple signs in number")
                    }
                    start = index + 1
                    numberSigned = true
                    negative = true
                } else {
                    if (exponentSigned) {
                        throw NumberFormatException("Multiple signs in exponent")
                    }
                    exponentSigned = true
                }
            }
            '.' -> {
                if (decimalPoint >= 0) {
                    throw NumberFormatException("Multiple decimal points")
                }
                decimalPoint = index
            }
            else -> {
                if (decimalPoint >= 0 && exponentMarker == -1) {
                    scale++
                }
            }
        }
    }
    val exponent: Int
    if (exponentMarker >= 0) {
        // The exponent is read from the character after the marker up to length, so its sign is
        // included.
        exponent = Integer.parseInt(String(chars, exponentMarker + 1, length - exponentMarker - 1))
        val exponentLong = exponent.toLong()
        // Scale is lowered by the exponent in Long arithmetic, so the Int range check cannot
        // overflow; for example, "-12.5e3" has scale 1 and exponent 3, giving scale -2.
        val adjustedScale = scale - exponentLong
        if (adjustedScale > 2147483647L || adjustedScale < -2147483648L) {
            throw NumberFormatException(ErrorMessages.appendDetail(exponentLong, " to exponent ",
                StringBuilder("Scale out of range: ").append(adjustedScale).append(" while adjusting scale ")
                    .append(scale)))
        }
        scale = adjustedScale.toInt()
        end = exponentMarker
    } else {
        exponent = 0
    }
    var decimal: BigDecimal
    if (decimalPoint >= 0) {
        // Integer digits are scaled by the exponent, and fraction digits by the exponent minus
        // their count. For "-12.5e3" that is 12×10^3 plus 5×10^2, and setScale(-2) followed by
        // negation gives -1.25E+4.
        val integerPart = parseBigDecimalPart(chars, start, decimalPoint - start, exponent, splitLength)
        val fractionLength = end - decimalPoint - 1
        decimal = integerPart.add(
            parseBigDecimalPart(chars, decimalPoint + 1, fractionLength, exponent - fractionLength, splitLength))
    } else {
        decimal = parseBigDecimalPart(chars, start, end - start, exponent, splitLength)
    }
    if (scale != 0) {
        decimal = decimal.setScale(scale)
    }
    return if (negative) decimal.negate() else decimal
}

fun saveKeyboardHeight(context: Context, heightOfKeyboard: Int){
    val sharedPref = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putInt(HEIGHT_OF_KEYBOARD, heightOfKeyboard)
    // apply() commits the value to disk asynchronously.
    editor.apply()
}

/**
 * Long runs are split in half, and the high half is scaled by the length of the low half; for
 * example, "123456" with splitLength 4 becomes 123×10^3 plus 456. An empty run, such as the
 * integer part of ".5", is zero. splitLength must be at least 1, since otherwise a single digit
 * splits into 0 and 1 characters forever.
 */
fun parseBigDecimalPart(chars: CharArray, offset: Int, length: Int, powerOfTen: Int, splitLength: Int): BigDecimal {
    if (length > splitLength) {
        val half = length / 2
        return parseBigDecimalPart(chars, offset, half, powerOfTen + length - half, splitLength)
            .add(parseBigDecimalPart(chars, offset + half, length - half, powerOfTen, splitLength))
    }
    if (length == 0) {
        return BigDecimal.ZERO
    }
    return BigDecimal(chars, offset, length).scaleByPowerOfTen(powerOfTen)
}

private const val HEIGHT_OF_KEYBOARD = "height_of_keyboard"
private const val HEIGHT_OF_NOTCH = "height_of_notch"
/**
 * Name of the SharedPreferences file that holds both stored heights.
 */
private const val PREF_KEY = "editor_pref_key"
