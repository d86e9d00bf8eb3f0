package unnamed;

import java.util.StringJoiner;
import java.util.function.BiConsumer;

public final class StringJoinerEntryConsumer
implements BiConsumer {
    public final int kind;
    public final StringJoiner joiner;

    public StringJoinerEntryConsumer(StringJoiner joiner, int kind) {
        this.kind = kind;
        this.joiner = joiner;
    }

    // Adds "key=OBFUSCATED"; the real value is never written.
    @Override
    public final void accept(Object key, Object value) {
        // Key and value are both cast to String, so a non-String value throws even though it is
        // then discarded.
        String entry = (String)key;
        String shownValue = (String)value;
        switch (this.kind) {
            default: {
                shownValue = "OBFUSCATED";
                entry = entry + '=' + shownValue;
                this.joiner.add(entry);
                break;
            }
            case 0: {
                shownValue = "OBFUSCATED";
                entry = entry + '=' + shownValue;
                this.joiner.add(entry);
                break;
            }
        }
    }
}
