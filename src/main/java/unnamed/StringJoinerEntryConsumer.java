package unnamed;

import java.util.StringJoiner;
import java.util.function.BiConsumer;

/**
 * Appends map entries to a StringJoiner with every value hidden, so logs show keys only.
 */
public final class StringJoinerEntryConsumer
implements BiConsumer {
    public final int kind;
    public final StringJoiner joiner;

    public StringJoinerEntryConsumer(StringJoiner stringJoiner, int n) {
        this.kind = n;
        this.joiner = stringJoiner;
    }

    // Adds "key=OBFUSCATED"; the real value is never written.
    @Override
    public final void accept(Object object, Object object2) {
        int n = this.kind;
        StringJoiner stringJoiner = this.joiner;
        String string = (String)object;
        String string2 = (String)object2;
        // Both branches are identical; kind does not change the output.
        switch (n) {
            default: {
                string2 = "OBFUSCATED";
                string = string + '=' + string2;
                stringJoiner.add((CharSequence)string);
                break;
            }
            case 0: {
                string2 = "OBFUSCATED";
                string = string + '=' + string2;
                stringJoiner.add((CharSequence)string);
                break;
            }
        }
    }
}
